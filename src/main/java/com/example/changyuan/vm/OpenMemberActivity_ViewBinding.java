/*
 * Connects OpenMemberActivity's annotated fields to views found under a source view, and forwards
 * clicks on both cards and the open button to onViewClicked. The one-argument constructor searches
 * the activity window's decor view, so the content view must already be set. unbind clears the
 * fields and detaches the listeners, and it can succeed only once.
 */
package com.example.changyuan.vm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.changyuan.R;

public class OpenMemberActivity_ViewBinding implements Unbinder {
  private OpenMemberActivity target;

  /**
   * Kept so that unbind can detach the click listeners from these three views.
   */
  private View rlMemberOneView;

  private View rlMemberTwoView;

  private View tvOpenView;

  @UiThread
  public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
    // Uses the whole window as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMemberActivity_ViewBinding(final OpenMemberActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail, naming the field in the given description, so every id
    // here must exist in the layout.
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    target.lyTitleBack = Utils.findRequiredViewAsType(source, R.id.ly_title_back, "field 'lyTitleBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemberOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_member_one_title, "field 'tvMemberOneTitle'", TextView.class);
    target.tvMemberOneMoney = Utils.findRequiredViewAsType(source, R.id.tv_member_one_money, "field 'tvMemberOneMoney'", TextView.class);
    target.ivMemberOne = Utils.findRequiredViewAsType(source, R.id.iv_member_one, "field 'ivMemberOne'", ImageView.class);
    // One lookup serves both the field and the click listener; castView checks that the view
    // really is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_member_one, "field 'rlMemberOne' and method 'onViewClicked'");
    target.rlMemberOne = Utils.castView(view, R.id.rl_member_one, "field 'rlMemberOne'", RelativeLayout.class);
    rlMemberOneView = view;
    // The debouncing listener suppresses rapid repeated taps before forwarding the view to
    // onViewClicked, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemberTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_member_two_title, "field 'tvMemberTwoTitle'", TextView.class);
    target.tvMemberTwoMoney = Utils.findRequiredViewAsType(source, R.id.tv_member_two_money, "field 'tvMemberTwoMoney'", TextView.class);
    target.ivMemberTwo = Utils.findRequiredViewAsType(source, R.id.iv_member_two, "field 'ivMemberTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_member_two, "field 'rlMemberTwo' and method 'onViewClicked'");
    target.rlMemberTwo = Utils.castView(view, R.id.rl_member_two, "field 'rlMemberTwo'", RelativeLayout.class);
    rlMemberTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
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
    OpenMemberActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBar = null;
    target.lyTitleBack = null;
    target.tvTitle = null;
    target.tvMemberOneTitle = null;
    target.tvMemberOneMoney = null;
    target.ivMemberOne = null;
    target.rlMemberOne = null;
    target.tvMemberTwoTitle = null;
    target.tvMemberTwoMoney = null;
    target.ivMemberTwo = null;
    target.rlMemberTwo = null;
    target.tvOpen = null;

    // Detaching the listeners stops these views from calling back into the released activity.
    rlMemberOneView.setOnClickListener(null);
    rlMemberOneView = null;
    rlMemberTwoView.setOnClickListener(null);
    rlMemberTwoView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
