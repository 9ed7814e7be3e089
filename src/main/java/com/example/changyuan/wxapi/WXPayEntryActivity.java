/*
 * Receives WeChat's payment result. handleIntent passes the incoming intent to the SDK, which
 * calls onResp. onResp posts the error code on EventBus and finishes this screen.
 */
package com.example.changyuan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.changyuan.entity.PayEventMsg;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页：把结果码经 EventBus 交给 OpenMemberActivity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as OpenMemberActivity.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets the new intent here, and setIntent keeps getIntent current before
        // the SDK reads the intent again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 0 成功，其他为失败或取消；OpenMemberActivity.onEventWXPayResule 处理
        EventBus.getDefault().post(new PayEventMsg(resp.errCode));
        // The screen ends right after posting; onReq does nothing, so only a response closes it.
        finish();
    }
}
