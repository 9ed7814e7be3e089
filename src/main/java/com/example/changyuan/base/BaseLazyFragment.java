/*
 * A plain support Fragment that implements ImmersionOwner and passes each lifecycle and visibility
 * callback to an ImmersionProxy, letting the immersionbar library drive status bar setup and
 * lazy-load hooks. Every override calls super first and then the proxy. immersionBarEnabled opts
 * in by returning true, and the four visibility and lazy hooks are empty defaults for subclasses
 * to override. Class-based startActivity overloads launch screens from the host activity.
 */
package com.example.changyuan.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;

public abstract class BaseLazyFragment extends Fragment implements ImmersionOwner {

    /**
     * Created in the field initializer, so the proxy exists before any callback, including
     * setUserVisibleHint, which pager adapters can call before onCreate.
     */
    private ImmersionProxy mImmersionProxy = new ImmersionProxy(this);

    //懒加载，只有当真正需要显示在界面上当时候才会加载
    //可以理解这是fragment相对于界面上当一个显示状态，当这个状态的时候才回调的方法
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle step is forwarded after super, so the proxy sees the fragment already in
        // that state.
        mImmersionProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mImmersionProxy.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mImmersionProxy.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImmersionProxy.onDestroy();
    }

    /**
     * 这是处理多tab界面的时候会调用到这个方法，表示这个方法是否显示
     *
     * @param hidden 是否显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImmersionProxy.onConfigurationChanged(newConfig);
    }

    public void startActivity(Class<?> clazz) {
        // Shorter overloads forward a null bundle and/or request code 0.
        startActivity(clazz, null, 0);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        startActivity(clazz, bundle, 0);
    }

    public void startActivity(Class<?> clazz, int requestCode) {
        startActivity(clazz, null, requestCode);
    }

    // requestCode 0 starts the activity without waiting for a result
    public void startActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        // Requires an attached fragment, since getActivity() is the Intent's context.
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode == 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 是否启用沉浸式状态栏
     */
    @Override
    public boolean immersionBarEnabled() {
        // Returning true opts this fragment into the proxy's immersion handling; a subclass
        // returns false to opt out.
        return true;
    }

    /**
     * Empty by default; subclasses override to react when the proxy reports visibility changes.
     */
    @Override
    public void onInvisible() {
    }

    @Override
    public void onVisible() {
    }

    /**
     * The lazy-load hooks are also empty defaults for subclasses.
     */
    @Override
    public void onLazyBeforeView() {
    }

    @Override
    public void onLazyAfterView() {
    }

}
