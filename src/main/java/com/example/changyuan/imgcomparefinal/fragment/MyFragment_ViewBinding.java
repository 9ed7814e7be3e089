/*
 * Binds MyFragment to its layout. The constructor finds eleven required views by id and stores
 * them in the fragment's fields. It also gives four row views a debouncing click listener that
 * calls onViewClicked with the clicked view. unbind sets those fields to null and removes the four
 * listeners, and a second call throws.
 */
package com.example.changyuan.imgcomparefinal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.changyuan.R;

/**
 * Binds MyFragment's views and sends clicks on the four rows to onViewClicked. It is created by
 * ButterKnife.bind and released through unbind.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so it also marks the binding as cleared.
   */
  private MyFragment target;

  /**
   * The four clickable rows are kept so that unbind can detach their listeners.
   */
  private View rlWdhyView;
  private View rlXgmmView;
  private View rlGywmView;
  private View rlTcdlView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable row in turn.
    View view;
    // ButterKnife throws when the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
    target.tvHyTime = Utils.findRequiredViewAsType(source, R.id.tv_hy_time, "field 'tvHyTime'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // The row is found first as a plain View, so the same object is cast into the field and also
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_wdhy, "field 'rlWdhy' and method 'onViewClicked'");
    target.rlWdhy = Utils.castView(view, R.id.rl_wdhy, "field 'rlWdhy'", RelativeLayout.class);
    rlWdhyView = view;
    // ButterKnife's debouncing listener ignores clicks until its re-enable step, posted to the
    // main thread, has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same method and differ only in the view they pass.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xgmm, "field 'rlXgmm' and method 'onViewClicked'");
    target.rlXgmm = Utils.castView(view, R.id.rl_xgmm, "field 'rlXgmm'", RelativeLayout.class);
    rlXgmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gywm, "field 'rlGywm' and method 'onViewClicked'");
    target.rlGywm = Utils.castView(view, R.id.rl_gywm, "field 'rlGywm'", RelativeLayout.class);
    rlGywmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tcdl, "field 'rlTcdl' and method 'onViewClicked'");
    target.rlTcdl = Utils.castView(view, R.id.rl_tcdl, "field 'rlTcdl'", RelativeLayout.class);
    rlTcdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views get no listener, so unbind only sets their fields to null.
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    target.tvYszc = Utils.findRequiredViewAsType(source, R.id.tv_yszc, "field 'tvYszc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind stops here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step throws.
    this.target = null;

    target.ivHead = null;
    target.tvNickName = null;
    target.ivVipLogo = null;
    target.tvHyTime = null;
    target.tvMobile = null;
    target.rlWdhy = null;
    target.rlXgmm = null;
    target.rlGywm = null;
    target.rlTcdl = null;
    target.tvYhxy = null;
    target.tvYszc = null;

    // Removing the listeners drops the views' references to the fragment.
    rlWdhyView.setOnClickListener(null);
    rlWdhyView = null;
    rlXgmmView.setOnClickListener(null);
    rlXgmmView = null;
    rlGywmView.setOnClickListener(null);
    rlGywmView = null;
    rlTcdlView.setOnClickListener(null);
    rlTcdlView = null;
  }
}
