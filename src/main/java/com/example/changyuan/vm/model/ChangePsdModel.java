/*
 * Sends a password change for a mobile number, along with the verification code, both password
 * entries and the device sign. The listener is told only when the server's checked code is 200,
 * and it receives a bare signal with no data. Other codes and network failures only close the
 * loading dialog.
 */
package com.example.changyuan.vm.model;

import android.content.Context;

import com.example.changyuan.base.BaseModel;
import com.example.changyuan.http.CallBackUtil;
import com.example.changyuan.http.OkhttpUtil;
import com.example.changyuan.utils.AppUtils;

import okhttp3.Call;

public class ChangePsdModel extends BaseModel {
    private ChangePsdInterface changePsdInterface;

    public void setChangePsdInterface(ChangePsdInterface changePsdInterface) {
        this.changePsdInterface = changePsdInterface;
    }

    public ChangePsdModel(Context mContext) {
        super(mContext);
    }

    /**
     * Both password values are sent exactly as given. This method does not compare them or reject
     * empty strings, so any such check must happen before the call.
     */
    public void changePsd(String mobile, String verifyingCode, String password, String confirmPassword) {
        // The map is cleared first so fields left by earlier requests on this model are not sent
        // along.
        baseReq.clear();
        baseReq.put("mobile", mobile);
        baseReq.put("verifying_code", verifyingCode);
        baseReq.put("confirm_password", confirmPassword);
        baseReq.put("password", password);
        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://server.example/index.php/fresh/editPassword", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                switch (checkJson(response)) {
                    case 200:
                        // The listener gets no response data here, only the fact that the change
                        // succeeded.
                        changePsdInterface.reuslt();
                        break;
                }
            }
        });
    }

    public interface ChangePsdInterface {
        void reuslt();
    }
}
