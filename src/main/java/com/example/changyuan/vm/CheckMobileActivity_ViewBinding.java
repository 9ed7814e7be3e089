package com.example.changyuan.vm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.changyuan.R;

/**
 * Ties CheckMobileActivity's seven view fields to its layout and routes taps on the back row, the
 * send-code button and the next button to one onViewClicked(View) that switches on the view id.
 * Each clickable view is also kept in a private field, so unbind() can detach its listener after
 * the activity's fields are nulled. Missing or mistyped views make construction throw with the
 * quoted description.
 */
public class CheckMobileActivity_ViewBinding implements Unbinder {
  private CheckMobileActivity target;

  private View lyTitleBackView;

  private View tvSendCodeView;

  private View tvNextView;

  @UiThread
  public CheckMobileActivity_ViewBinding(CheckMobileActivity target) {
    // The search starts from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckMobileActivity_ViewBinding(final CheckMobileActivity target, View source) {
    this.target = target;

    View view;
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    view = Utils.findRequiredView(source, R.id.ly_title_back, "field 'lyTitleBack' and method 'onViewClicked'");
    target.lyTitleBack = Utils.castView(view, R.id.ly_title_back, "field 'lyTitleBack'", LinearLayout.class);
    lyTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // Debouncing drops a tap that arrives before the previous one has been handled, which keeps a
    // fast double tap from asking for two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() hit the exception above instead of nulling the
    // fields twice.
    this.target = null;

    target.vBar = null;
    target.lyTitleBack = null;
    target.tvTitle = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvNext = null;

    // Listeners are removed through the kept views because the activity's fields were set to null
    // just above.
    lyTitleBackView.setOnClickListener(null);
    lyTitleBackView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
