package com.example.changyuan.vm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.changyuan.R;

/**
 * Finds an ImageView and two TextViews in CompareResultActivity's layout and stores them in
 * ivResult, tvCompare and tvSave; unbind() nulls them and throws if the binding was already
 * cleared. No click listeners are attached, so there is nothing to detach.
 */
public class CompareResultActivity_ViewBinding implements Unbinder {
  private CompareResultActivity target;

  @UiThread
  public CompareResultActivity_ViewBinding(CompareResultActivity target) {
    // The search starts from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareResultActivity_ViewBinding(CompareResultActivity target, View source) {
    this.target = target;

    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvCompare = Utils.findRequiredViewAsType(source, R.id.tv_compare, "field 'tvCompare'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvCompare = null;
    target.tvSave = null;
  }
}
