/*
 * Runs the login screen, where the user signs in with a mobile number and an SMS code, or
 * automatically with a stored token. initBoot creates a LoginModel and registers two callbacks.
 * The send-code callback starts a 60-second countdown on the send button. The login callback
 * stores the token and session id through SpUtils, closes UserLoginActivity through
 * ActivityCollector, opens MainActivity and finishes this screen. initData tries a token login
 * whenever a stored token is non-empty. A login tap checks both fields, and while
 * SpUtils.getFirstIn() is true it shows UserYszcDialog instead of sending a request.
 */
package com.example.changyuan.vm;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.changyuan.R;
import com.example.changyuan.base.BaseActivity;
import com.example.changyuan.imgcomparefinal.MainActivity;
import com.example.changyuan.utils.ActivityCollector;
import com.example.changyuan.utils.BaseToast;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.widget.UserYszcDialog;
import com.gyf.immersionbar.ImmersionBar;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ly_title_back)
    LinearLayout lyTitleBack;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_user_login)
    TextView tvUserLogin;

    private LoginModel loginModel;
    // The code countdown; cancelled at onDestroy, so it touches no views of a closed screen.
    private CountDownTimer timer;
    private UserYszcDialog userYszcDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the annotated fields come from the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initBoot() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // activity is the context field supplied by BaseActivity.
        loginModel = new LoginModel(activity);
        loginModel.setSendCodeInterface(new LoginModel.SendCodeInterface() {
            @Override
            public void result() {
                startGetCode();
            }
        });
        // The code login and the token login both end in this one callback, so each successful
        // login takes the same path.
        loginModel.setLoginInterface(new LoginModel.LoginInterface() {
            @Override
            public void result(String token, String sessionId) {
                // Token and cookie are saved before this activity finishes, so both are stored
                // even though the screen closes right after.
                SpUtils.saveToken(token);
                SpUtils.saveCookie(sessionId);
                ActivityCollector.finishActivityclass(UserLoginActivity.class);
                startActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This relies on loginModel already existing from initBoot. getToken is compared with
        // equals, so it is expected to return a non-null string. An empty string means there is no
        // saved token and no request is made.
        if (!SpUtils.getToken().equals("")) {
            loginModel.loginWithToken(SpUtils.getToken());
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.tv_send_code, R.id.tv_login, R.id.ly_title_back, R.id.tv_register, R.id.tv_user_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (isEmpty(etMobile)) {
                    BaseToast.showToast(activity, "请输入手机号");
                    return;
                }
                // The "login" type separates this code request from the recovery screen's
                // "retrieve" request.
                loginModel.sendCode(getEditText(etMobile), "login");
                break;
            case R.id.tv_login:
                // Both fields are checked in order, so an empty mobile field is reported before an
                // empty code field.
                if (isEmpty(etMobile)) {
                    BaseToast.showToast(activity, "请输入手机号");
                    return;
                }
                if (isEmpty(etPsd)) {
                    BaseToast.showToast(activity, "请输入验证码");
                    return;
                }
                // While the first-in flag is true, no login request is sent. Instead the dialog
                // opens, and touching outside it does not close it. Each tap repeats this until
                // getFirstIn() returns false.
                if (SpUtils.getFirstIn()) {
                    showToast("不同意则无法登陆");
                    userYszcDialog = new UserYszcDialog(LoginActivity.this);
                    userYszcDialog.setCanceledOnTouchOutside(false);
                    userYszcDialog.show();
                    return;
                }
                // Only after both checks and the flag test does the request go out, and its
                // success lands in the login callback set in initBoot.
                loginModel.loginWithVerifyingCode(getEditText(etMobile), getEditText(etPsd));
                break;
            case R.id.ly_title_back:
                finish();
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            // The back view and this view both just finish the screen.
            case R.id.tv_user_login:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer stays null until a code request succeeds, hence the null check.
        if (timer != null) timer.cancel();
    }

    /**
     * The countdown runs 60 000 ms in 1 000 ms steps, and each label shows millisUntilFinished /
     * 1000 truncated, so 42 700 ms reads "42s". The button stays unclickable until onFinish, which
     * blocks repeat sends, and onFinish restores its colour, clickability and label.
     */
    private void startGetCode() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setClickable(false);
                tvSendCode.setTextColor(Color.parseColor("#B0B7C3"));
                tvSendCode.setText("重获(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(Color.parseColor("#317EFF"));
                tvSendCode.setText("获取验证码");
            }
        };
        timer.start();
    }
}
