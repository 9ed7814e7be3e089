/*
 * Registration screen: the user enters mobile, name, SMS code and the password twice, then
 * registers through RegisterModel. LoginModel is used here only to send the code. Its callback
 * starts a 60-second countdown that locks the send button. A successful registration stores the
 * token and session id, closes UserLoginActivity and LoginActivity through ActivityCollector,
 * opens MainActivity and finishes this screen. The countdown timer is the only state kept between
 * clicks.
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
import com.example.changyuan.vm.model.RegisterModel;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.ly_title_back)
    LinearLayout lyTitleBack;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.et_psd_again)
    EditText etPsdAgain;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Used here only for sending codes; its callback, set in initBoot, leads into startGetCode.
     */
    private LoginModel loginModel;
    // The code countdown; cancelled at onDestroy, so it touches no views of a closed screen.
    private CountDownTimer timer;
    /**
     * Created in initBoot; its callback is the only path this screen takes to MainActivity.
     */
    private RegisterModel registerModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    public void initBoot() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Both models are built and get their callbacks here, before any click can reach sendCode
        // or register.
        loginModel = new LoginModel(activity);
        loginModel.setSendCodeInterface(new LoginModel.SendCodeInterface() {
            @Override
            public void result() {
                startGetCode();
            }
        });
        registerModel = new RegisterModel(activity);
        registerModel.setRegisterInterface(new RegisterModel.RegisterInterface() {
            @Override
            public void result(String token, String session_id) {
                SpUtils.saveToken(token);
                SpUtils.saveCookie(session_id);
                // UserLoginActivity starts this screen without finishing itself, so it is still
                // open underneath and is closed here, together with LoginActivity, before home
                // opens.
                ActivityCollector.finishActivityclass(UserLoginActivity.class);
                ActivityCollector.finishActivityclass(LoginActivity.class);
                startActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.ly_title_back, R.id.tv_send_code, R.id.tv_register, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_title_back:
                finish();
                break;
            case R.id.tv_send_code:
                // Only the mobile field is needed to request a code; "register" tells sendCode
                // which kind of code this is.
                if (isEmpty(etMobile)) {
                    BaseToast.showToast(activity, "请输入手机号");
                    return;
                }
                loginModel.sendCode(getEditText(etMobile), "register");
                break;
            case R.id.tv_register:
                // Fields are checked in screen order, and the first empty one shows its toast and
                // ends the click; only emptiness is checked here, and both password entries go to
                // register as typed.
                if (isEmpty(etMobile)) {
                    BaseToast.showToast(activity, "请输入手机号");
                    return;
                }
                if (isEmpty(etName)) {
                    BaseToast.showToast(activity, "请输入姓名");
                    return;
                }
                if (isEmpty(etCode)) {
                    BaseToast.showToast(activity, "请输入验证码");
                    return;
                }
                if (isEmpty(etPsd)) {
                    BaseToast.showToast(activity, "请输入密码");
                    return;
                }
                if (isEmpty(etPsdAgain)) {
                    BaseToast.showToast(activity, "请重复输入密码");
                    return;
                }
                registerModel.register(getEditText(etMobile), getEditText(etName), getEditText(etPsd),
                        getEditText(etPsdAgain), getEditText(etCode));
                break;
            case R.id.tv_agreement:
                // The agreement opens on top without finishing this screen, so the entered fields
                // are still there on return.
                startActivity(AgreemtActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }

    /**
     * Called only when LoginModel reports back through SendCodeInterface; each call makes a new
     * timer and keeps it in timer so onDestroy can cancel it.
     */
    private void startGetCode() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the button unclickable, so no second code can be requested until
                // onFinish.
                tvSendCode.setClickable(false);
                tvSendCode.setTextColor(Color.parseColor("#B0B7C3"));
                // Remaining time is cut to whole seconds by integer division, e.g. 42,700 ms left
                // shows 重获(42s).
                tvSendCode.setText("重获(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // When the minute is up, the button becomes clickable again with its original
                // label.
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(Color.parseColor("#317EFF"));
                tvSendCode.setText("获取验证码");
            }
        };
        timer.start();
    }
}
