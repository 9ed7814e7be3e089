/*
 * Resizes an activity's root layout to the visible window height, so content shrinks instead of
 * being covered when the soft keyboard opens. assistActivity builds an instance that registers a
 * global layout listener on the first child of android.R.id.content. On each layout pass the
 * visible frame height is compared with the last one seen; only on a change is the child's height
 * set and a relayout requested.
 */
package com.example.changyuan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class WindowSoftModeAdjustResizeExecutor {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * 在onCreate()中添加，注意一定不能放在onResume()中
     * */
    public static void assistActivity (Activity activity) {
        // The instance is not stored anywhere; the registered listener is what refers to it.
        new WindowSoftModeAdjustResizeExecutor(activity);
    }

    private WindowSoftModeAdjustResizeExecutor(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Requires setContentView to have run already, since the first child of the content frame
        // is the view that gets resized.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always sets the height.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // This reduces to usableHeightNow: with a root height of 1920 and a visible height of
            // 1100, the difference is 820 and the height becomes 1920 - 820 = 1100.
            frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // From Lollipop on, r.bottom alone is used, so the space above r.top (such as the status
        // bar) stays included; with top 72 and bottom 1100 this gives 1100 there and 1028 on older
        // versions.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ? (r.bottom - r.top):r.bottom;
    }
}
