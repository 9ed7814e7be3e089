package com.example.changyuan.http;

import okhttp3.Call;

/**
 * Callbacks for OkhttpUtil. Both methods run on the main thread.
 */
public class CallBackUtil {

    public static abstract class CallBackString {

        /**
         * The request failed: no connection, a body that could not be read, or a non-2xx status.
         */
        public abstract void onFailure(Call call, Exception e);

        public abstract void onResponse(String response);
    }
}
