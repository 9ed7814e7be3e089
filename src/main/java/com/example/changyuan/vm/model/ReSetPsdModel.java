/*
 * Resets a forgotten password by posting the mobile number, verification code and both password
 * entries to the retrieve endpoint. On a checked code of 200 it shows the server's success message
 * and then signals the listener. Other codes and failures only close the loading dialog. Unlike
 * the change-password request, no device sign is put in the map.
 */
package com.example.changyuan.vm.model;

import android.content.Context;

import com.example.changyuan.base.BaseModel;
import com.example.changyuan.http.CallBackUtil;
import com.example.changyuan.http.OkhttpUtil;

import okhttp3.Call;

public class ReSetPsdModel extends BaseModel {
    private ReSetPsdInterface reSetPsdInterface;

    public void setReSetPsdInterface(ReSetPsdInterface reSetPsdInterface) {
        this.reSetPsdInterface = reSetPsdInterface;
    }

    public ReSetPsdModel(Context mContext) {
        super(mContext);
    }

    public void reSetPsd(String mobile, String verifyingCode, String password, String confirmPassword) {
        // Clearing first matters most here: no device_number is added, so a stale one from an
        // earlier request on this model would otherwise still be sent.
        baseReq.clear();
        baseReq.put("mobile", mobile);
        baseReq.put("verifying_code", verifyingCode);
        baseReq.put("confirm_password", confirmPassword);
        baseReq.put("password", password);
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://server.example/index.php/fresh/personRetrieve", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                switch (checkJson(response)) {
                    case 200:
                        // The success message is built from the whole response body and is shown
                        // before the listener is notified.
                        showSuccessMsg(response);
                        reSetPsdInterface.result();
                        break;
                }
            }
        });
    }

    public interface ReSetPsdInterface {
        void result();
    }
}
