/*
 * Starts a payment. pay puts the scene, type, model and device sign into the shared request map,
 * shows the loading dialog and posts to the payment start endpoint. On a checked code of 200,
 * pay_type decides how the result is reported. Type "1" parses the body into PayZFBResp and passes
 * its content string, while type "2" passes the raw body unparsed. Any other type, any other code
 * and any failure give no callback.
 */
package com.example.changyuan.vm.model;

import android.content.Context;
import android.util.Log;

import com.example.changyuan.base.BaseModel;
import com.example.changyuan.http.CallBackUtil;
import com.example.changyuan.http.OkhttpUtil;
import com.example.changyuan.http.entity.PayZFBResp;
import com.example.changyuan.utils.AppUtils;

import okhttp3.Call;

public class OpenMemberModel extends BaseModel {
    private PayInterface payInterface;

    public OpenMemberModel(Context mContext) {
        super(mContext);
    }

    public void setPayInterface(PayInterface payInterface) {
        this.payInterface = payInterface;
    }

    /**
     * pay_type must be non-null, because the callback calls equals on it once a 200 response
     * arrives.
     */
    public void pay(String payScene, String pay_type, String payModel) {
        baseReq.clear();
        baseReq.put("pay_scene", payScene);
        baseReq.put("pay_type", pay_type);
        baseReq.put("pay_model", payModel);

        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://server.example/index.php/pay/initiateOfPayment", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                // Every response body is logged before its code is checked, including rejected
                // ones.
                Log.e("支付-->", response);

                switch (checkJson(response)) {
                    case 200:
                        //  支付接口
                        if (pay_type.equals("1")) { //支付宝
                            PayZFBResp payZFBResp = respToEntity(response, PayZFBResp.class);
                            payInterface.zfbResult(payZFBResp.getContent());
                        } else if (pay_type.equals("2")) {  //微信
                            // This listener receives the whole JSON body, so it must parse out the
                            // fields it needs itself.
                            payInterface.wxResult(response);
                        }
                        break;
                }
            }
        });
    }

    /**
     * One method for each supported pay type, matching the "1" and "2" branches in pay.
     */
    public interface PayInterface {
        void zfbResult(String content);

        void wxResult(String content);
    }
}
