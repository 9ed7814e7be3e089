// Stand-in for the WeChat SDK's modelbase.BaseReq (com.tencent.mm.sdk), written from the app's
// callers: the type of a request sent through IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
