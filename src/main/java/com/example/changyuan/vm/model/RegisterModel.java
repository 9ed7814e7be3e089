/*
 * Registers a user. register puts the mobile number, name, both passwords, verification code and
 * device sign into the inherited request map, then posts to the registration endpoint with the
 * loading dialog showing. On a checked code of 200 it parses RegisterResp, passes the token and
 * session id from its content object to the listener, and then shows the server's success message.
 * Other codes and network failures only dismiss the dialog.
 */
package com.example.changyuan.vm.model;

import android.content.Context;

import com.example.changyuan.base.BaseModel;
import com.example.changyuan.http.CallBackUtil;
import com.example.changyuan.http.OkhttpUtil;
import com.example.changyuan.http.entity.RegisterResp;
import com.example.changyuan.utils.AppUtils;

import okhttp3.Call;

public class RegisterModel extends BaseModel {
    private RegisterInterface registerInterface;

    public RegisterModel(Context mContext) {
        super(mContext);
    }

    public void setRegisterInterface(RegisterInterface registerInterface) {
        this.registerInterface = registerInterface;
    }

    /**
     * The parameter order differs from the password models, which take the verification code
     * second. All five parameters are String, so swapped arguments still compile.
     */
    public void register(String mobile, String name, String password, String confirmPassword, String verifyingCode) {
        baseReq.clear();
        baseReq.put("mobile", mobile);
        baseReq.put("name", name);
        baseReq.put("password", password);
        baseReq.put("confirm_password", confirmPassword);
        baseReq.put("verifying_code", verifyingCode);
        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://server.example/index.php/fresh/personReg", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                switch (checkJson(response)) {
                    case 200:
                        RegisterResp registerResp = respToEntity(response, RegisterResp.class);
                        // The listener runs before the success message is shown, which is the
                        // reverse of the order in ReSetPsdModel.
                        registerInterface.result(registerResp.getContent().getToken(), registerResp.getContent().getSession_id());
                        showSuccessMsg(response);
                        break;
                }
            }
        });
    }

    /**
     * The token comes first and the session id second, both taken from the content object of
     * RegisterResp.
     */
    public interface RegisterInterface {
        void result(String token, String session_id);
    }
}
