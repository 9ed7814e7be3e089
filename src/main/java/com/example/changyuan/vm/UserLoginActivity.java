/*
 * Password login screen. After checking that mobile and password are filled in, it calls
 * LoginModel.loginWithPassword. The login callback stores the token and session id, opens
 * MainActivity and finishes this screen. When opened with the "activity" extra "204", it first
 * shows OutOffLoginDialog. The other links open code login, password recovery and registration on
 * top of this screen without closing it.
 */
package com.example.changyuan.vm;

import android.os.Bundle;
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
import com.example.changyuan.utils.BaseToast;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.widget.OutOffLoginDialog;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 密码登录
 */
public class UserLoginActivity extends BaseActivity {
    @BindView(R.id.ly_title_back)
    LinearLayout lyTitleBack;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Created in initBoot with its login callback, before any click can reach loginWithPassword.
     */
    private LoginModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        ButterKnife.bind(this);
    }

    @Override
    public void initBoot() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        loginModel = new LoginModel(activity);
        loginModel.setLoginInterface(new LoginModel.LoginInterface() {
            @Override
            public void result(String token, String sessionId) {
                // Token and session id are stored before MainActivity starts, which is the end
                // state AppTestCase checks for every login screen.
                SpUtils.saveToken(token);
                SpUtils.saveCookie(sessionId);
                startActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // Opened without extras the bundle is null; BaseModel's 204 branch passes "activity"="204".
        if (bundle != null && "204".equals(bundle.getString("activity"))) {
            new OutOffLoginDialog(activity).show();
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.ly_title_back, R.id.tv_login, R.id.tv_code_login, R.id.tv_forget_psd, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_title_back:
                finish();
                break;
            case R.id.tv_login:
                // Mobile is checked before password, so with both empty only the mobile toast
                // appears.
                if (isEmpty(etMobile)) {
                    BaseToast.showToast(activity, "请输入手机号");
                    return;
                }
                if (isEmpty(etPsd)) {
                    BaseToast.showToast(activity, "请输入密码");
                    return;
                }
                loginModel.loginWithPassword(getEditText(etMobile), getEditText(etPsd));
                break;
            case R.id.tv_code_login:
                // LoginActivity's tv_user_login finishes it and comes back here.
                startActivity(LoginActivity.class);
                break;
            case R.id.tv_forget_psd:
                startActivity(FindPsdActivity.class);
                break;
            // This screen stays open; RegisterActivity closes it through ActivityCollector once
            // registration succeeds.
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
        }
    }
}
