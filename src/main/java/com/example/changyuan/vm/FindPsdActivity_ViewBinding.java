/*
 * Connects FindPsdActivity to its layout. The constructor finds each view by id in the source view
 * and writes it into the activity's package-visible fields. The back, send-code and next views get
 * debouncing click listeners that all forward to onViewClicked. unbind clears those fields and
 * listeners once, and throws if it is called a second time.
 */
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

public class FindPsdActivity_ViewBinding implements Unbinder {
  private FindPsdActivity target;

  private View lyTitleBackView;
  private View tvSendCodeView;
  private View tvNextView;

  @UiThread
  public FindPsdActivity_ViewBinding(FindPsdActivity target) {
    // With the window's decor view as the root, the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPsdActivity_ViewBinding(final FindPsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ly_title_back, "field 'lyTitleBack' and method 'onViewClicked'");
    target.lyTitleBack = Utils.castView(view, R.id.ly_title_back, "field 'lyTitleBack'", LinearLayout.class);
    // The view is kept here so unbind can still detach its listener after the activity field has
    // been nulled.
    lyTitleBackView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks reaches
    // onViewClicked as a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields are only assigned and get no listener, because onViewClicked does not
    // handle them.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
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
    FindPsdActivity target = this.target;
    // target is nulled before anything else, so a second unbind reaches this check and throws
    // rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTitleBack = null;
    target.etMobile = null;
    target.etPsd = null;
    target.tvSendCode = null;
    target.tvNext = null;

    // Detaching the listeners releases the anonymous objects that hold the activity through
    // target.
    lyTitleBackView.setOnClickListener(null);
    lyTitleBackView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
