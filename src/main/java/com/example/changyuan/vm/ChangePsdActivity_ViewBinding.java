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
 * Fills ChangePsdActivity's six view fields from its layout and sends taps on the back row and the
 * confirm button to the same onViewClicked(View), which tells them apart by id. unbind() clears
 * the fields, detaches both listeners and refuses a second call. A missing id or a view of another
 * type makes construction fail with the quoted field description.
 */
public class ChangePsdActivity_ViewBinding implements Unbinder {
  private ChangePsdActivity target;

  private View lyTitleBackView;

  private View tvSureView;

  @UiThread
  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
    this.target = target;

    View view;
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    view = Utils.findRequiredView(source, R.id.ly_title_back, "field 'lyTitleBack' and method 'onViewClicked'");
    target.lyTitleBack = Utils.castView(view, R.id.ly_title_back, "field 'lyTitleBack'", LinearLayout.class);
    lyTitleBackView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNewPsd = Utils.findRequiredViewAsType(source, R.id.et_new_psd, "field 'etNewPsd'", EditText.class);
    target.etPsdAgain = Utils.findRequiredViewAsType(source, R.id.et_psd_again, "field 'etPsdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // This view is kept so unbind() can detach its listener after the activity's field is already
    // null.
    tvSureView = view;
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
    ChangePsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBar = null;
    target.lyTitleBack = null;
    target.tvTitle = null;
    target.etNewPsd = null;
    target.etPsdAgain = null;
    target.tvSure = null;

    lyTitleBackView.setOnClickListener(null);
    lyTitleBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
