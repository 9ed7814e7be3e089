// Stand-in for the ImmersionBar library's components.ImmersionOwner, written from the app's
// callers: the hooks ImmersionProxy calls on its fragment as it becomes visible or invisible.
package com.gyf.immersionbar.components;

public interface ImmersionOwner {

    // Called each time the fragment becomes visible, before onVisible, when immersionBarEnabled().
    void initImmersionBar();

    boolean immersionBarEnabled();

    void onVisible();

    void onInvisible();

    // Called once, the first time the fragment becomes visible.
    void onLazyBeforeView();

    void onLazyAfterView();
}
