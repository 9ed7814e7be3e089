/*
 * Connects HomeFragment to its layout: it looks up each annotated view by id in the source view
 * and stores it in the fragment's field. It also sends clicks on four views to onViewClicked,
 * which switches on the view id. unbind reverses all of this and may run only once.
 */
package com.example.changyuan.imgcomparefinal.fragment;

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

import com.anpei.bannerlibrary.ConvenientBanner;
import com.example.changyuan.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound; unbind sets it to null.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View rlChangeView;
  private View lyAddOriginalPicView;
  private View lyAddPrintPicView;
  private View tvCompareView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or has the wrong type.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", ConvenientBanner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_change, "field 'rlChange' and method 'onViewClicked'");
    target.rlChange = Utils.castView(view, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
    rlChangeView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPicOriginal = Utils.findRequiredViewAsType(source, R.id.iv_pic_original, "field 'ivPicOriginal'", ImageView.class);
    target.tvAddOriginalMsg = Utils.findRequiredViewAsType(source, R.id.tv_add_original_msg, "field 'tvAddOriginalMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_add_original_pic, "field 'lyAddOriginalPic' and method 'onViewClicked'");
    target.lyAddOriginalPic = Utils.castView(view, R.id.ly_add_original_pic, "field 'lyAddOriginalPic'", LinearLayout.class);
    lyAddOriginalPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPicPrint = Utils.findRequiredViewAsType(source, R.id.iv_pic_print, "field 'ivPicPrint'", ImageView.class);
    target.tvAddPrintMsg = Utils.findRequiredViewAsType(source, R.id.tv_add_print_msg, "field 'tvAddPrintMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_add_print_pic, "field 'lyAddPrintPic' and method 'onViewClicked'");
    target.lyAddPrintPic = Utils.castView(view, R.id.ly_add_print_pic, "field 'lyAddPrintPic'", LinearLayout.class);
    lyAddPrintPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compare, "field 'tvCompare' and method 'onViewClicked'");
    target.tvCompare = Utils.castView(view, R.id.tv_compare, "field 'tvCompare'", TextView.class);
    tvCompareView = view;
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
    HomeFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBanner = null;
    target.rlChange = null;
    target.ivPicOriginal = null;
    target.tvAddOriginalMsg = null;
    target.lyAddOriginalPic = null;
    target.ivPicPrint = null;
    target.tvAddPrintMsg = null;
    target.lyAddPrintPic = null;
    target.tvCompare = null;

    // Removing the listeners stops the views from holding references to the fragment.
    rlChangeView.setOnClickListener(null);
    rlChangeView = null;
    lyAddOriginalPicView.setOnClickListener(null);
    lyAddOriginalPicView = null;
    lyAddPrintPicView.setOnClickListener(null);
    lyAddPrintPicView = null;
    tvCompareView.setOnClickListener(null);
    tvCompareView = null;
  }
}
