/*
 * Collects a new password twice for the mobile number and SMS code received in the extras, and
 * submits all four values through ReSetPsdModel. Empty fields are rejected here with a toast
 * before any request. The model's result callback is the only path that also closes the
 * password-recovery screen.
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
import com.example.changyuan.utils.ActivityCollector;
import com.example.changyuan.vm.model.ReSetPsdModel;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 重设密码
 */
public class ReSetPsdActivity extends BaseActivity {
    @BindView(R.id.ly_title_back)
    LinearLayout lyTitleBack;
    @BindView(R.id.tv_reset_psd)
    TextView tvResetPsd;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.et_psd_again)
    EditText etPsdAgain;

    /**
     * These "" defaults are replaced in initData; an absent key leaves null instead.
     */
    private String mobile = "";
    private String smsCode = "";
    private ReSetPsdModel reSetPsdModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_set_psd);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initBoot() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        reSetPsdModel = new ReSetPsdModel(this);
        // Reset: both password screens close, back to the login screen that opened them.
        reSetPsdModel.setReSetPsdInterface(new ReSetPsdModel.ReSetPsdInterface() {
            @Override
            public void result() {
                ActivityCollector.finishActivityclass(FindPsdActivity.class);
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
       mobile = bundle.getString("mobile");
       smsCode = bundle.getString("sms_code");
    }

    @Override
    public void initEvents() {

    }

    @OnClick({R.id.ly_title_back, R.id.tv_reset_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_title_back:
                finish();
                break;
            case R.id.tv_reset_psd:
                // The checks run in order, so when both fields are empty only the first prompt
                // appears. Beyond emptiness, both entries go to the model exactly as typed.
                if (isEmpty(etPsd)) {
                    showToast("请输入密码");
                    return;
                }
                if (isEmpty(etPsdAgain)) {
                    showToast("请重复输入密码");
                    return;
                }

                // Argument order matters: mobile, SMS code, password, then the repeated password.
                reSetPsdModel.reSetPsd(mobile,smsCode,getEditText(etPsd),getEditText(etPsdAgain));
                break;
        }
    }
}
