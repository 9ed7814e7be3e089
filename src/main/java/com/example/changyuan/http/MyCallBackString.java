/*
 * A string callback that parses the response body with JsonUtils.parseObject into an instance of
 * the class given at construction and passes it to rResponse, while failures go straight to
 * rFailure.
 */
package com.example.changyuan.http;

import cn.trinea.android.common.util.JsonUtils;
import okhttp3.Call;

public abstract class MyCallBackString<T> extends CallBackUtil.CallBackString {

    public static final int REQUEST_FAILURE =100;

    private static final int REQUEST_SUCCESS =0;

    /**
     * The target type for parsing; it must match the JSON shape of the replies this callback
     * receives.
     */
    private Class<T> clazz;

    public MyCallBackString(Class<T> clazz){
        this.clazz=clazz;
    }

    @Override
    public void onFailure(final Call call, final Exception e) {
        rFailure(call,e);
    }

    @Override
    public void onResponse(String respones) {
        rResponse(JsonUtils.parseObject(respones, clazz));
    }

    public abstract void rResponse(T object);
    public abstract void rFailure(Call call, Exception e);
    public abstract void rLogin();

}
