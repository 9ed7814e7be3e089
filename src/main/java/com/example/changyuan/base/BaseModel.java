/*
 * The base for logic classes holds a context, the shared PreferenceHelper, a loading dialog that
 * cannot be cancelled and a request parameter map. checkJson reads "code" and "message" from a
 * server reply and acts on the code: 200 returns quietly; 201 opens login and shows the message;
 * 204 finishes tracked activities, clears the saved login and opens login with an "activity"
 * extra; any other code shows the message. Callers compare the returned code with 200 to decide
 * whether to go on.
 */
package com.example.changyuan.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.trinea.android.common.util.JsonUtils;
import cn.trinea.android.common.util.PreferenceHelper;

import com.example.changyuan.AppApplication;
import com.example.changyuan.utils.ActivityCollector;
import com.example.changyuan.utils.BaseToast;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.vm.UserLoginActivity;
import com.mirror.common.commondialog.httploadingdialog.HttpLoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 逻辑层基类，封装部分功能
 */
public class BaseModel {

    public PreferenceHelper preferenceHelper;

    public Context mContext;

    public HttpLoadingDialog httpLoadingDialog;

    public Map<String, String> baseReq;

    public BaseModel(Context mContext) {
        this.mContext = mContext;
        preferenceHelper = AppApplication.getPreferenceHelper();
        // The dialog is built on mContext, so that context must be able to host a dialog when it
        // is shown.
        httpLoadingDialog = new HttpLoadingDialog(mContext);
        httpLoadingDialog.setDialogMessage("加载中...");
        httpLoadingDialog.setCancelable(false);
        // Starts empty for subclasses to fill with request parameters.
        baseReq = new HashMap<String,String>();
    }

    /**
     * 消息提示
     */
    public void showToast(String message) {
        BaseToast.showToast(mContext, message);
    }

    public int checkJson(String result) {
        // Starts at 0, so a reply that is not JSON returns 0 and is never taken as success.
        int code=0;
        try {
            JSONObject mJSONObject = new JSONObject(result);
            // optInt coerces numeric strings and defaults to 0, so {"code":"200"} counts as 200
            // while a missing code gives 0; optString gives "" when there is no message.
            code = mJSONObject.optInt("code");
            String msg = mJSONObject.optString("message");
            if (code == 200) {// 请求成功
                return  code;
            } else if (code == 201) {// 登录失效
                Intent intent = new Intent(mContext, UserLoginActivity.class);
                mContext.startActivity(intent);
                showToast(msg);
            } else if (code == 400) {// 显示信息，提交数据错误
                showToast(msg);
            } else if (code == 204) {// 提示信息，被挤掉线了

                // Tracked activities are finished before login is opened, so the new login screen
                // is not closed by this call.
                ActivityCollector.finishAll();
                //清除登陆数据
                SpUtils.clearLogin();

                Intent intent = new Intent(mContext, UserLoginActivity.class);
                Bundle bundle = new Bundle();
                // The "204" extra lets the login screen tell a forced logout from a normal one.
                bundle.putString("activity", "204");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else if (code == 202) {// 发送验证码 提示错误信息
                showToast(msg);
            } else {
                showToast(msg);
            }
        } catch (JSONException e) {
            // The parse error is only logged, and the method falls through to return 0.
            e.printStackTrace();
        }

        return code;
    }

    /**
     * 只做为200提示信息用
     */
    public void showSuccessMsg(String result) {
        // Shows the message only when the code is 200; other codes and bad JSON show nothing.
        try {
            JSONObject mJSONObject = new JSONObject(result);
            int code = mJSONObject.optInt("code");
            String message = mJSONObject.optString("message");
            if (code== 200) {
                showToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String reuqestToJson(Object object) {
        return JsonUtils.toJSONString(object);
    }

    public <T> T respToEntity(String json, Class<T> clz) {
        return JsonUtils.parseObject(json, clz);
    }


}
