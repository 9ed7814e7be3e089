// Stand-in for the WeChat SDK's modelbase.BaseResp (com.tencent.mm.sdk), written from the app's
// callers: the answer handed to IWXAPIEventHandler.onResp (0 paid, -1 error, -2 cancelled).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
    public String errStr;
}
