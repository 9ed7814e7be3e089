/*
 * Binds MainActivity's views and click handlers in the ButterKnife pattern. The constructor finds
 * each view by ID, checks its type and writes it into the target's fields. It then attaches
 * debounced click listeners to the two tab containers, which forward to onViewClicked. unbind
 * clears those fields and listeners, and the target reference is nulled so a second call throws.
 */
package com.example.changyuan.imgcomparefinal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.changyuan.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View lyHomeView;

  private View lyMyView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so setContentView must already have run, as in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the ID is missing from the layout or the view has another type.
    target.fgContent = Utils.findRequiredViewAsType(source, R.id.fg_content, "field 'fgContent'", FrameLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_home, "field 'lyHome' and method 'onViewClicked'");
    target.lyHome = Utils.castView(view, R.id.ly_home, "field 'lyHome'", LinearLayout.class);
    lyHomeView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_my, "field 'lyMy' and method 'onViewClicked'");
    target.lyMy = Utils.castView(view, R.id.ly_my, "field 'lyMy'", LinearLayout.class);
    lyMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled on first unbind, which is what makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgContent = null;
    target.ivHome = null;
    target.tvHome = null;
    target.lyHome = null;
    target.ivMy = null;
    target.tvMy = null;
    target.lyMy = null;

    // Listeners are detached and view references dropped so the views no longer point back to the
    // activity.
    lyHomeView.setOnClickListener(null);
    lyHomeView = null;
    lyMyView.setOnClickListener(null);
    lyMyView = null;
  }
}
