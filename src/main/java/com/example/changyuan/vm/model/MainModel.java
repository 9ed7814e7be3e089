/*
 * Backs the main screen with three requests that share one inherited request map: deducting a use,
 * loading the home banners and loading user info. Each method clears the map, puts the device
 * sign, posts, and routes the checked response code to its own listener. Each listener must
 * therefore be set before its request is answered. None of these requests shows the loading
 * dialog, and network failures are ignored.
 */
package com.example.changyuan.vm.model;

import android.content.Context;
import android.util.Log;

import com.example.changyuan.base.BaseModel;
import com.example.changyuan.http.CallBackUtil;
import com.example.changyuan.http.OkhttpUtil;
import com.example.changyuan.http.entity.HomeBannerResp;
import com.example.changyuan.http.entity.UserInfoResp;
import com.example.changyuan.utils.AppUtils;

import okhttp3.Call;

public class MainModel extends BaseModel {
    /**
     * Three separate listener fields let one model serve different callers, and each field is used
     * only by its matching request.
     */
    private DeductInterface deductInterface;
    private BannerInterface bannerInterface;
    private UpLoadAppInterface upLoadAppInterface;

    public MainModel(Context mContext) {
        super(mContext);
    }

    public void setDeductInterface(DeductInterface deductInterface) {
        this.deductInterface = deductInterface;
    }

    public void setBannerInterface(BannerInterface bannerInterface) {
        this.bannerInterface = bannerInterface;
    }

    public void setUpLoadAppInterface(UpLoadAppInterface upLoadAppInterface) {
        this.upLoadAppInterface = upLoadAppInterface;
    }

    /**
     * A checked code of 200 calls result and 202 calls noTimes. Any other code produces no
     * callback at all, so a response that checks to 500, for example, leaves the caller waiting.
     */
    public void deductNumber() {
        baseReq.clear();
        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        OkhttpUtil.okHttpPost("https://server.example/index.php/fresh/deductNumber", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onResponse(String response) {
                // The raw body is logged at error level for every response, before its code is
                // checked.
                Log.e("扣除次数----->", response);
                int code = checkJson(response);
                if (code == 200) {
                    deductInterface.result();
                } else if (code == 202) {
                    deductInterface.noTimes();
                }
            }

            // Failures are dropped without a callback to deductInterface.
            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
    }

    /**
     * On code 200 the whole body becomes a HomeBannerResp, and the full object is handed over
     * rather than a single field.
     */
    public void homeBannerList() {
        baseReq.clear();
        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        OkhttpUtil.okHttpPost("https://server.example/index.php/fresh/bannerList", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onResponse(String response) {
                Log.e("首页的banner----->", response);
                switch (checkJson(response)) {
                    case 200:
                        HomeBannerResp homeBannerResp = respToEntity(response, HomeBannerResp.class);
                        bannerInterface.result(homeBannerResp);
                        break;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
    }

    /**
     * Posts to the same getUserInfo endpoint as UserModel and, on code 200, passes the whole
     * UserInfoResp to the upload listener.
     */
    public void upLoadApp() {
        baseReq.clear();
        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        OkhttpUtil.okHttpPost("https://server.example/index.php/fresh/getUserInfo", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onResponse(String response) {
                switch (checkJson(response)) {
                    case 200:
                        UserInfoResp userInfoResp = respToEntity(response, UserInfoResp.class);
                        upLoadAppInterface.result(userInfoResp);
                        break;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
    }

    /**
     * The two outcomes of deductNumber: result for code 200 and noTimes for code 202.
     */
    public interface DeductInterface {
        void result();

        void noTimes();
    }

    public interface BannerInterface {
        void result(HomeBannerResp homeBannerResp);
    }

    public interface UpLoadAppInterface {
        void result(UserInfoResp userInfoResp);
    }
}
