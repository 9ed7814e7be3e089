/*
 * Wraps the account HTTP calls: sending a code, three kinds of login, and logout. Each request
 * method clears and refills the inherited baseReq map, shows the loading dialog, and posts to an
 * endpoint. Its callback dismisses the dialog on failure and on response alike. A listener is
 * called only when checkJson returns 200, and the listeners come from setters that callers must
 * use beforehand. All three login methods post to the same personLogin endpoint, differ only in
 * their "type" value and credential field, and report through one LoginInterface.
 */
package com.example.changyuan.vm;

import android.content.Context;

import com.example.changyuan.base.BaseModel;
import com.example.changyuan.http.CallBackUtil;
import com.example.changyuan.http.OkhttpUtil;
import com.example.changyuan.http.entity.LoginResp;
import com.example.changyuan.utils.AppUtils;

import okhttp3.Call;

public class LoginModel extends BaseModel {

    /**
     * Each listener stays null until its setter runs, and it is called only from a 200 response
     * handler.
     */
    private SendCodeInterface sendCodeInterface;
    private LoginInterface loginInterface;
    private LoginOutInterface loginOutInterface;

    public void setLoginOutInterface(LoginOutInterface loginOutInterface) {
        this.loginOutInterface = loginOutInterface;
    }

    public void setSendCodeInterface(SendCodeInterface sendCodeInterface) {
        this.sendCodeInterface = sendCodeInterface;
    }

    public void setLoginInterface(LoginInterface loginInterface) {
        this.loginInterface = loginInterface;
    }

    public LoginModel(Context mContext) {
        super(mContext);
    }

    public interface SendCodeInterface {
        void result();
    }

    public interface LoginInterface {
        void result(String token, String sessionId);
    }

    public interface LoginOutInterface {
        void result();
    }

    //获取验证码  type：登录传值 login，找回密码传值 retrieve
    public void sendCode(String mobile, String type) {
        // baseReq is shared by every request of this model, so clearing it first stops keys such
        // as "password" or "token" from an earlier call being sent along.
        baseReq.clear();
        baseReq.put("mobile", mobile);
        baseReq.put("type", type);
        // With an empty device sign the method toasts and returns before the dialog is shown, so
        // no dialog is left open and no request is made.
        if (AppUtils.getAppSign(mContext).equals("")) {
            showToast("没有回去到唯一ID");
            return;
        }
        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        // Once shown, the dialog is dismissed by both callback paths, so each outcome of the
        // request closes it.
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://api-server.example/index.php/fresh/getVerifyingCode", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                // Only 200 counts as success. Any other code just closes the dialog here and does
                // not start the caller's countdown.
                int code = checkJson(response);
                if (code == 200) {
                    showSuccessMsg(response);
                    // The callback runs only after a successful send, so the button countdown
                    // never starts for a rejected request.
                    sendCodeInterface.result();
                }
            }
        });
    }

    //验证码登录
    public void loginWithVerifyingCode(String mobile, String verifyingCode) {
        // Clearing drops the "type" and "device_number" entries that sendCode may have left in the
        // shared map.
        baseReq.clear();
        baseReq.put("mobile", mobile);
        baseReq.put("verifying_code", verifyingCode);
        baseReq.put("type", "2");
        // This method sends the device sign without the emptiness check that sendCode makes.
        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://api-server.example/index.php/fresh/personLogin", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                int code = checkJson(response);
                if (code == 200) {
                    // The response is mapped to LoginResp, and the token and session id are read
                    // from its content object.
                    LoginResp resp = respToEntity(response, LoginResp.class);
                    loginInterface.result(resp.getContent().getToken(), resp.getContent().getSession_id());
                }
            }
        });
    }

    //密码登录
    public void loginWithPassword(String mobile, String password) {
        // The password login differs from the code login only in the "password" field and type
        // "1".
        baseReq.clear();
        baseReq.put("mobile", mobile);
        baseReq.put("password", password);
        baseReq.put("type", "1");
        if (!AppUtils.getAppSign(mContext).equals("")) {
            showToast("成功：" + AppUtils.getAppSign(mContext));
        } else {
            showToast("失败：" + AppUtils.getAppSign(mContext));
        }
        // The sign is added after the toast, so the request goes out whether or not the sign is
        // empty.
        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://api-server.example/index.php/fresh/personLogin", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                int code = checkJson(response);
                if (code == 200) {
                    LoginResp resp = respToEntity(response, LoginResp.class);
                    loginInterface.result(resp.getContent().getToken(), resp.getContent().getSession_id());
                }
            }
        });
    }

    //token登录
    public void loginWithToken(String token) {
        // The token login sends type "3" with the token in place of a mobile number. On success it
        // reaches the same LoginInterface as the other logins.
        baseReq.clear();
        baseReq.put("token", token);
        baseReq.put("type", "3");
        baseReq.put("device_number", AppUtils.getAppSign(mContext));
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://api-server.example/index.php/fresh/personLogin", baseReq, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                int code = checkJson(response);
                if (code == 200) {
                    LoginResp resp = respToEntity(response, LoginResp.class);
                    loginInterface.result(resp.getContent().getToken(), resp.getContent().getSession_id());
                }
            }
        });
    }

    //登出
    public void loginOut() {
        // The logout post uses the overload without a parameter map, so baseReq is neither cleared
        // nor sent.
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://api-server.example/index.php/fresh/personLogout", new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                int code = checkJson(response);
                if (code == 200) {
                    // The logout listener runs only on 200, so a failed logout leaves the caller's
                    // state untouched.
                    loginOutInterface.result();
                }
            }
        });
    }
}
