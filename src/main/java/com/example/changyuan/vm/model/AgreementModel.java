/*
 * Loads the registration agreement text and passes it to the listener set through
 * setAgreementInterface. The post uses the overload without a parameter map, so no device sign or
 * other fields are sent. The loading dialog stays up for the call and is closed in both callbacks.
 */
package com.example.changyuan.vm.model;

import android.content.Context;

import com.example.changyuan.base.BaseModel;
import com.example.changyuan.http.CallBackUtil;
import com.example.changyuan.http.OkhttpUtil;
import com.example.changyuan.http.entity.AgreementResp;

import okhttp3.Call;

public class AgreementModel extends BaseModel {
    private AgreementInterface agreementInterface;

    public AgreementModel(Context mContext) {
        super(mContext);
    }

    public void setAgreementInterface(AgreementInterface agreementInterface) {
        this.agreementInterface = agreementInterface;
    }

    public void userAgreement() {
        httpLoadingDialog.show();
        // No baseReq is passed here, so whatever the shared map holds is not part of this request.
        OkhttpUtil.okHttpPost("https://server.example/index.php/fresh/getRegAgreement", new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                // Codes other than 200 fall through without a callback, so the listener hears
                // nothing when the server rejects the request.
                switch (checkJson(response)) {
                    case 200:
                        AgreementResp agreementResp = respToEntity(response, AgreementResp.class);
                        agreementInterface.reuslt(agreementResp.getContent().getContent());
                        break;
                }
            }
        });
    }

    public interface AgreementInterface {
        void reuslt(String content);
    }
}
