package com.example.changyuan.vm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.changyuan.R;

public class AgreemtActivity_ViewBinding implements Unbinder {
  private AgreemtActivity target;

  @UiThread
  public AgreemtActivity_ViewBinding(AgreemtActivity target) {
    // The decor view is the search root, so this works only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreemtActivity_ViewBinding(AgreemtActivity target, View source) {
    this.target = target;

    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    target.lyTitleBack = Utils.findRequiredViewAsType(source, R.id.ly_title_back, "field 'lyTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvIntroduce = Utils.findRequiredViewAsType(source, R.id.wv_introduce, "field 'wvIntroduce'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreemtActivity target = this.target;
    // A cleared target marks the binding as used up, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBar = null;
    target.lyTitleBack = null;
    target.tvTitle = null;
    target.wvIntroduce = null;
  }
}
