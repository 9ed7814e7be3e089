/*
 * Fetches the about-us text from the server and hands it to a registered listener. aboutUs fills
 * the inherited request map with the device sign, shows the loading dialog and posts. If the
 * response's checked code is 200, the body is converted into AboutUsResp and its nested content
 * string goes to the listener. setAboutInterface must be called before a 200 response arrives, and
 * any other code or failure only dismisses the dialog.
 */
package com.example.changyuan.vm.model;

import android.content.Context;

import com.example.changyuan.base.BaseModel;
import com.example.changyuan.http.CallBackUtil;
import com.example.changyuan.http.OkhttpUtil;
import com.example.changyuan.http.entity.AboutUsResp;
import com.example.changyuan.utils.AppUtils;

import okhttp3.Call;

public class AboutModel extends BaseModel {
    private AboutInterface aboutInterface;

    public void setAboutInterface(AboutInterface aboutInterface) {
        this.aboutInterface = aboutInterface;
    }

    public AboutModel(Context mContext) {
        super(mContext);
    }

    public void aboutUs() {
        // The map is shared by this model's requests, so clearing it first drops keys left over
        // from an earlier call.
        baseReq.clear();
        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://server.example/index.php/fresh/getAboutUs", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                switch (checkJson(response)) {
                    case 200:
                        AboutUsResp aboutUsResp = respToEntity(response, AboutUsResp.class);
                        // The string passed on is the inner content field of the response's
                        // content object, not the raw body.
                        aboutInterface.reuslt(aboutUsResp.getContent().getContent());
                        break;
                }
            }
        });

    }

    public interface AboutInterface {
        void reuslt(String content);
    }

}
