// Stand-in for the ImmersionBar library's components.ImmersionProxy, written from the app's
// callers: fed a fragment's lifecycle callbacks, it works out whether the fragment is really on
// screen (view made, resumed, not hidden, user-visible) and calls its ImmersionOwner hooks when that
// changes: onLazyBeforeView/onLazyAfterView the first time, then initImmersionBar and onVisible on
// each showing, onInvisible on each pause or hide.
package com.gyf.immersionbar.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ImmersionProxy {

    private final Fragment fragment;
    private final ImmersionOwner owner;
    private boolean resumed;
    private boolean visible;
    private boolean lazyDone;

    public ImmersionProxy(Fragment fragment) {
        this.fragment = fragment;
        this.owner = (ImmersionOwner) fragment;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        update();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        update();
    }

    public void onResume() {
        resumed = true;
        update();
    }

    public void onPause() {
        resumed = false;
        update();
    }

    public void onDestroy() {
        resumed = false;
        update();
    }

    public void onHiddenChanged(boolean hidden) {
        update();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (visible && owner.immersionBarEnabled()) {
            owner.initImmersionBar();
        }
    }

    private void update() {
        boolean now = resumed && fragment.getView() != null && !fragment.isHidden()
                && fragment.getUserVisibleHint();
        if (now == visible) {
            return;
        }
        visible = now;
        if (!now) {
            owner.onInvisible();
            return;
        }
        if (!lazyDone) {
            lazyDone = true;
            owner.onLazyBeforeView();
            owner.onLazyAfterView();
        }
        if (owner.immersionBarEnabled()) {
            owner.initImmersionBar();
        }
        owner.onVisible();
    }
}
