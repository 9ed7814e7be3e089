/*
 * A RecyclerView adapter base that holds an item list together with the owning activity, its
 * LayoutInflater and its Resources, so subclasses can build and bind rows without fetching those
 * objects themselves. Both constructors go through init, which reads the inflater and resources
 * from the activity once and caches them; every helper then uses these cached fields. The item
 * count comes from ListUtils.getSize, while getItem indexes the list directly. The rest are thin
 * wrappers for toasts, JSON conversion, empty checks, launching activities and checking the
 * network, all tied to the stored activity.
 */
package cn.trinea.android.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.trinea.android.common.util.JsonUtils;
import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.NetWorkUtil;
import cn.trinea.android.common.util.ToastUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Adapter基类，封装一些业务无关的公共方法<br />
 * <ul>
 * <strong>Warning: #onCreateViewHolder need override</strong>
 * </ul>
 * <p/>
 */
public abstract class CommonRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    // data
    private List<T> list;
    private Activity activity;
    // view
    private LayoutInflater layoutInflater;
    private Resources res;

    /**
     * @param activity 父Activity对象
     * @param list     显示内容列表
     */
    public CommonRecyclerAdapter(Activity activity, List<T> list) {
        init(activity, list);
    }

    /**
     * @param activity  父Activity对象
     * @param contents 显示内容列表
     */
    public CommonRecyclerAdapter(Activity activity, T[] contents) {
        // Arrays.asList gives a fixed-size list backed by the array, so edits to the array show up
        // in the adapter, and add or remove on getList() throws UnsupportedOperationException.
        init(activity, Arrays.asList(contents));
    }

    /**
     * The activity must be non-null, since it is dereferenced for the inflater and the resources.
     * The list is kept by reference, so later changes by the caller are seen here once the adapter
     * is notified.
     */
    private void init(Activity activity, List<T> list) {
        this.list = list;

        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
        this.res = activity.getResources();

    }


    /**
     * 数据集合的记录数
     */
    @Override
    public int getItemCount() {
        // The count goes through ListUtils.getSize rather than list.size(), but getItem reads the
        // list directly, so bound positions must stay within 0 to count minus 1.
        return ListUtils.getSize(list);
    }

    // start getter and setter
    public List<T> getList() {
        return list;
    }

    public Activity getActivity() {
        return activity;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public Resources getRes() {
        return res;
    }
// end getter and setter


    // start help method
    public T getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return list.get(position);
    }

    public int getColor(int id) {
        return res.getColor(id);
    }

    public int getColor(String color) {
        // Parses a colour string, for example "#FF0000" into 0xFFFF0000; an unrecognised string
        // throws IllegalArgumentException.
        return Color.parseColor(color);
    }

    public Drawable getDrawable(int id) {
        return res.getDrawable(id);
    }

    @SuppressWarnings({"unchecked", "UnusedDeclaration"})
    public static <V extends View> V findView(View parent, int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned, and a missing id yields null.
        return (V) parent.findViewById(id);
    }

    // start util
    public void showToast(String toast) {
        ToastUtils.show(activity, toast);
    }
    //end util

    // start check and null check
    public <V> boolean isEmpty(List<V> list) {
        return ListUtils.isEmpty(list);
    }

    public <V> boolean isNotEmpty(List<V> list) {
        return !isEmpty(list);
    }

    public boolean isEmpty(CharSequence content) {
        return TextUtils.isEmpty(content);
    }

    public boolean isNotEmpty(CharSequence content) {
        return !isEmpty(content);
    }
    // end null check and blank check

    //fast json
    public String toJSONString(Object object) {
        return JsonUtils.toJSONString(object);
    }

    public <V> V parseObject(String content, Class<V> entityClass) {
        return JsonUtils.parseObject(content, entityClass);
    }
    // end fast json

    // start size
    public <V> int getSize(List<V> list) {
        return ListUtils.getSize(list);
    }
    // end size

    // ---------------------------------- start activity relative
    public void startActivity(Class<?> clazz) {
        // Each shorter overload passes a null bundle and/or request code 0 to the full version
        // below.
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
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Any non-zero code takes the result path, and the result is delivered to the host
        // activity's onActivityResult, not to the adapter.
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
    // ---------------------------------- end activity relative

    // ---------------------------------- start Network relative
    public boolean hasNetWork() {
        // Connectivity is checked through the stored activity as the context.
        return NetWorkUtil.isNetworkConnected(activity);
    }
    // end ---------------------------------- Network relative
}
