/*
 * Binds UserLoginActivity's seven annotated views from the inflated layout. It routes the five
 * clickable ones (back, login, code login, forgotten password, register) to the single
 * onViewClicked handler. The constructor stores each view on the activity and keeps the clickable
 * ones in its own fields. unbind, allowed once, clears the activity's fields and takes the
 * listeners off those kept views.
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

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private UserLoginActivity target;

  private View lyTitleBackView;
  private View tvLoginView;
  private View tvCodeLoginView;
  private View tvForgetPsdView;
  private View tvRegisterView;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // The decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // Lookup throws when the layout lacks the id; the text only names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ly_title_back, "field 'lyTitleBack' and method 'onViewClicked'");
    // castView checks that the view is a LinearLayout and names the field if it is not.
    target.lyTitleBack = Utils.castView(view, R.id.ly_title_back, "field 'lyTitleBack'", LinearLayout.class);
    lyTitleBackView = view;
    // The listener passes on the clicked view itself, so onViewClicked tells the buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit texts only need finding and casting; they get no listener.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // Debouncing keeps a quick double tap on login from reaching onViewClicked twice before the
    // main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onViewClicked'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    tvForgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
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
    UserLoginActivity target = this.target;
    // A second unbind throws here instead of failing on views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The binding writes the activity's fields directly, so their names must match the annotated
    // fields in UserLoginActivity.
    target.lyTitleBack = null;
    target.etMobile = null;
    target.etPsd = null;
    target.tvLogin = null;
    target.tvCodeLogin = null;
    target.tvForgetPsd = null;
    target.tvRegister = null;

    // Each kept view is unhooked and then forgotten, leaving no listener that leads back to the
    // activity.
    lyTitleBackView.setOnClickListener(null);
    lyTitleBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvForgetPsdView.setOnClickListener(null);
    tvForgetPsdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
