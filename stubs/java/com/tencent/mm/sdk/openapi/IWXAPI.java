// Stand-in for the WeChat SDK's openapi.IWXAPI (com.tencent.mm.sdk), written from the app's
// callers; WXAPIFactory makes the payment stand-in that implements it.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
