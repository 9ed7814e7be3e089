/*
 * Fetches the current user's info, keyed by the device sign, and passes the parsed UserInfoResp to
 * the listener when the checked code is 200. No loading dialog is shown and failures produce no
 * callback, so the caller hears nothing unless the request succeeds.
 */
package com.example.changyuan.vm.model;

import android.content.Context;

import com.example.changyuan.base.BaseModel;
import com.example.changyuan.http.CallBackUtil;
import com.example.changyuan.http.OkhttpUtil;
import com.example.changyuan.http.entity.UserInfoResp;
import com.example.changyuan.utils.AppUtils;

import okhttp3.Call;

public class UserModel extends BaseModel {
    private UserInfoInterface userInfoInterface;

    public UserModel(Context mContext) {
        super(mContext);
    }

    public void setUserInfoInterface(UserInfoInterface userInfoInterface) {
        this.userInfoInterface = userInfoInterface;
    }

    public void getUserInfo() {
        // Clearing the shared map first means only device_number is sent with this request.
        baseReq.clear();
        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        OkhttpUtil.okHttpPost("https://server.example/index.php/fresh/getUserInfo", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onResponse(String response) {
                switch (checkJson(response)) {
                    case 200:
                        // The whole body is converted, so the listener receives every field of
                        // UserInfoResp rather than a single value.
                        UserInfoResp userInfoResp = respToEntity(response, UserInfoResp.class);
                        userInfoInterface.result(userInfoResp);
                        break;

                }
            }

            // A network failure is ignored, and the listener is not called.
            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
    }

    public interface UserInfoInterface {
        void result(UserInfoResp userInfoResp);
    }
}
