/*
 * Shows the user registration service agreement: initBoot builds an AgreementModel whose callback
 * puts the returned text into the WebView as HTML, and initData titles the page and requests the
 * agreement. initData relies on the agreementModel created in initBoot. The back row is wired by
 * hand in initEvents rather than through the binding class.
 */
package com.example.changyuan.vm;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.changyuan.R;
import com.example.changyuan.base.BaseActivity;
import com.example.changyuan.utils.AppUtils;
import com.example.changyuan.vm.model.AgreementModel;
import com.gyf.immersionbar.ImmersionBar;

public class AgreemtActivity extends BaseActivity {

    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.ly_title_back)
    LinearLayout lyTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_introduce)
    WebView wvIntroduce;

    private AgreementModel agreementModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreemt);
        // Binding must follow setContentView so the required views can be found in the new layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {
        // This plain listener is the only thing that closes the screen from the back row; the
        // binding class attaches no clicks for this activity.
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initBoot() {
        ImmersionBar.with(this).titleBarMarginTop(vBar).statusBarDarkFont(true, 0.2f).init();

        agreementModel = new AgreementModel(this);
        agreementModel.setAgreementInterface(new AgreementModel.AgreementInterface() {
            @Override
            public void reuslt(String content) {
                // Each callback replaces the whole page, wrapping the content with
                // AppUtils.getHtmlData and declaring it UTF-8 text/html.
                wvIntroduce.loadDataWithBaseURL(null, AppUtils.getHtmlData(content), "text/html", "UTF-8", null);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("用户注册服务协议");

        // Loading starts only here, so the WebView stays empty until the model calls back.
        agreementModel.userAgreement();
    }

    /**
     * 初始化WebView
     * @param webView
     * @param data
     */
    private void initWebView(WebView webView, String data) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // 设置5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

}
