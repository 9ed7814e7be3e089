// Stand-in for the ImmersionBar library (com.gyf.immersionbar), written from the app's callers:
// it asks for dark status-bar icons (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) and puts a top margin of
// the status bar's height on a title-bar view.
package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

public class ImmersionBar {

    private final Activity activity;
    private boolean darkFont;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    // The alpha is for systems without dark status-bar icons; the flag alone is used here.
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar titleBarMarginTop(View view) {
        titleBar = view;
        return this;
    }

    public void init() {
        if (darkFont) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (titleBar != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
            lp.topMargin = getStatusBarHeight(activity);
            titleBar.setLayoutParams(lp);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }
}
