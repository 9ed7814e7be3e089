// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written from the app's callers: a
// payment stand-in that never pays; payV2 always answers as if the user cancelled
// (resultStatus "6001", memo "用户取消").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
