/*
 * First step of changing a password: the user enters a mobile number, requests an SMS code, then
 * moves on with the number and code to ChangePsdActivity. LoginModel sends the code with the
 * "edit" argument and, through its callback, starts a 60-second countdown that locks the send
 * button. The code is not checked here; it travels in the bundle under "sms_code" for the next
 * screen to submit.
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
import com.gyf.immersionbar.ImmersionBar;

public class CheckMobileActivity extends BaseActivity {

    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.ly_title_back)
    LinearLayout lyTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private LoginModel loginModel;
    // The code countdown; cancelled at onDestroy, so it touches no views of a closed screen.
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_mobile);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initBoot() {
        ImmersionBar.with(this).titleBarMarginTop(vBar).statusBarDarkFont(true, 0.2f).init();

        loginModel = new LoginModel(this);
        loginModel.setSendCodeInterface(new LoginModel.SendCodeInterface() {
            @Override
            public void result() {
                // The countdown starts from the model's callback, not from the tap itself.
                startGetCode();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("修改密码");
    }

    @OnClick({R.id.ly_title_back, R.id.tv_send_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_title_back:
                finish();
                break;
            case R.id.tv_send_code:
                if(isEmpty(etMobile)) {
                    showToast("请输入手机号");
                    return;
                }

                loginModel.sendCode(getEditText(etMobile), "edit");
                break;
            case R.id.tv_next:
                if(isEmpty(etMobile)) {
                    showToast("请输入手机号");
                    return;
                }
                if(isEmpty(etCode)) {
                    showToast("请输入验证码");
                    return;
                }

                // The keys "mobile" and "sms_code" must match what ChangePsdActivity.initData
                // reads.
                Bundle bundle = new Bundle();
                bundle.putString("mobile", getEditText(etMobile));
                bundle.putString("sms_code", getEditText(etCode));
                // This screen stays on the stack; ChangePsdActivity finishes it through
                // ActivityCollector after a successful change.
                startActivity(ChangePsdActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever sent, hence the check.
        if (timer != null) timer.cancel();
    }

    /**
     * 开始倒计时
     */
    private void startGetCode() {
        // The countdown runs 60 seconds with a tick each second. The label shows whole seconds by
        // integer division, so 42,700 ms left reads "重获(42s)".
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Clickability and colour are set again on every tick, which keeps the button
                // locked for the whole run.
                tvSendCode.setClickable(false);
                tvSendCode.setTextColor(Color.parseColor("#B0B7C3"));
                tvSendCode.setText("重获(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Unlocks the button and restores its original label so a new code can be
                // requested.
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(Color.parseColor("#317EFF"));
                tvSendCode.setText("获取验证码");
            }

        };

        timer.start();
    }

}
