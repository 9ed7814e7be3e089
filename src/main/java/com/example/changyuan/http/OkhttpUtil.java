/*
 * Sends url-encoded form POSTs asynchronously and hands the outcome to a CallBackString on the
 * main thread. okHttpPost builds the form from the map, adds the session cookie read from SpUtils
 * at call time, and enqueues the call on the shared client. OkHttp's thread reads the body, then
 * either posts onResponse or goes through postFailure.
 */
package com.example.changyuan.http;

import android.os.Handler;
import android.os.Looper;

import com.example.changyuan.utils.SpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs on one shared OkHttpClient. The body is read on OkHttp's thread; the callback then
 * runs on the main thread. Every request sends the stored session as "Cookie: PHPSESSID=...".
 */
public class OkhttpUtil {

    /**
     * One client for all calls, so OkHttp can reuse its connections and threads across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void okHttpPost(String url, CallBackUtil.CallBackString callBack) {
        // A null map posts an empty form.
        okHttpPost(url, null, callBack);
    }

    public static void okHttpPost(String url, Map<String, String> params, final CallBackUtil.CallBackString callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.add(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .header("Cookie", "PHPSESSID=" + SpUtils.getCookie())
                .post(body.build())
                .build();
        // Bound to the main looper, so it works whichever thread called okHttpPost.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(mainHandler, callBack, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body and closes the response.
                    final String result = response.body().string();
                    // The body is read before the status check so that failing responses are
                    // closed too; a 500, for example, becomes IOException "HTTP 500" and reaches
                    // onFailure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(result);
                        }
                    });
                } catch (IOException e) {
                    postFailure(mainHandler, callBack, call, e);
                }
            }
        });
    }

    /**
     * Connection errors and bad statuses both reach onFailure on the main thread through this
     * method.
     */
    private static void postFailure(Handler mainHandler, final CallBackUtil.CallBackString callBack,
                                    final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(call, e);
            }
        });
    }
}
