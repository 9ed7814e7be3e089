/*
 * Connects ReSetPsdActivity's annotated fields to views under a source view, sending taps on the
 * back row and the reset button to onViewClicked, which tells them apart by id. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set. unbind
 * releases the fields and listeners, and it can succeed only once.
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

public class ReSetPsdActivity_ViewBinding implements Unbinder {
  private ReSetPsdActivity target;

  /**
   * Kept so that unbind can remove the click listeners from these two views.
   */
  private View lyTitleBackView;

  private View tvResetPsdView;

  @UiThread
  public ReSetPsdActivity_ViewBinding(ReSetPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetPsdActivity_ViewBinding(final ReSetPsdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails the lookup with this description, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.ly_title_back, "field 'lyTitleBack' and method 'onViewClicked'");
    target.lyTitleBack = Utils.castView(view, R.id.ly_title_back, "field 'lyTitleBack'", LinearLayout.class);
    lyTitleBackView = view;
    // The debouncing listener suppresses rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_psd, "field 'tvResetPsd' and method 'onViewClicked'");
    target.tvResetPsd = Utils.castView(view, R.id.tv_reset_psd, "field 'tvResetPsd'", TextView.class);
    tvResetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two password fields get no listeners and are only read when reset is tapped.
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.etPsdAgain = Utils.findRequiredViewAsType(source, R.id.et_psd_again, "field 'etPsdAgain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSetPsdActivity target = this.target;
    // A second call throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTitleBack = null;
    target.tvResetPsd = null;
    target.etPsd = null;
    target.etPsdAgain = null;

    // Clearing the listeners keeps these views from reaching the released activity.
    lyTitleBackView.setOnClickListener(null);
    lyTitleBackView = null;
    tvResetPsdView.setOnClickListener(null);
    tvResetPsdView = null;
  }
}
