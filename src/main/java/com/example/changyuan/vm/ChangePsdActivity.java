/*
 * Final step of the password change: it receives the mobile number and SMS code under the keys
 * "mobile" and "sms_code", collects the new password twice and hands all four values to
 * ChangePsdModel. On success a dialog appears that outside touches cannot dismiss. Confirming it
 * closes CheckMobileActivity, clears the saved login, opens UserLoginActivity and finishes this
 * screen.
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
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.vm.model.ChangePsdModel;
import com.example.changyuan.widget.ChangePsdSuccessDialog;
import com.gyf.immersionbar.ImmersionBar;

public class ChangePsdActivity extends BaseActivity {

    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.ly_title_back)
    LinearLayout lyTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_new_psd)
    EditText etNewPsd;
    @BindView(R.id.et_psd_again)
    EditText etPsdAgain;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private ChangePsdModel changePsdModel;
    private ChangePsdSuccessDialog changePsdSuccessDialog;

    /**
     * These default to empty strings; initData overwrites them from the bundle, and
     * Bundle.getString returns null for an absent key.
     */
    private String mobile = "";
    private String smsCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd);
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

        changePsdModel = new ChangePsdModel(this);
        // The callback reads changePsdSuccessDialog when it fires, not when it is registered. The
        // dialog created just below must therefore exist before any result arrives.
        changePsdModel.setChangePsdInterface(new ChangePsdModel.ChangePsdInterface() {
            @Override
            public void reuslt() {
                changePsdSuccessDialog.show();
            }
        });

        changePsdSuccessDialog = new ChangePsdSuccessDialog(this);
        changePsdSuccessDialog.setCanceledOnTouchOutside(false);
        changePsdSuccessDialog.setReLoginInterface(new ChangePsdSuccessDialog.ReLoginInterface() {
            @Override
            public void result() {
                // Closing the mobile-check screen and this one around the switch to the login
                // screen means going back from login does not return into either step of this
                // flow.
                ActivityCollector.finishActivityclass(CheckMobileActivity.class);
                SpUtils.clearLogin();
                startActivity(UserLoginActivity.class);
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("修改密码");

        mobile = bundle.getString("mobile");
        smsCode = bundle.getString("sms_code");
    }

    @OnClick({R.id.ly_title_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_title_back:
                finish();
                break;
            case R.id.tv_sure:
                // Only emptiness is checked here; the activity itself never compares the two
                // entries and passes both on.
                if(isEmpty(etNewPsd)) {
                    showToast("请输入密码");
                    return;
                }
                if(isEmpty(etPsdAgain)) {
                    showToast("请重复输入密码");
                    return;
                }

                changePsdModel.changePsd(mobile, smsCode, getEditText(etNewPsd), getEditText(etPsdAgain));
                break;
        }
    }

}
