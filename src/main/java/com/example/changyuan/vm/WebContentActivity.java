/*
 * Shows the user agreement or the privacy policy from HTML bundled in the app's assets, choosing
 * the title and page by the "activity" extra.
 */
package com.example.changyuan.vm;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.changyuan.R;
import com.example.changyuan.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 用户协议 / 隐私政策，按 "activity" 参数（"yhxy" / "yszc"）加载 assets 中的页面
 */
public class WebContentActivity extends BaseActivity {
    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.ly_title_back)
    LinearLayout lyTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_content);
        ButterKnife.bind(this);
    }

    @Override
    public void initBoot() {
        // titleBarMarginTop pushes vBar below the status bar, so the title is not drawn under it.
        ImmersionBar.with(this).titleBarMarginTop(vBar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Any value other than the two handled ones leaves the title and the WebView as the layout
        // sets them.
        String type = bundle.getString("activity");
        if ("yhxy".equals(type)) {
            tvTitle.setText("用户协议");
            wvContent.loadUrl("file:///android_asset/yhxy.html");
        } else if ("yszc".equals(type)) {
            tvTitle.setText("隐私政策");
            wvContent.loadUrl("file:///android_asset/yszc.html");
        }
    }

    @Override
    public void initEvents() {
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
