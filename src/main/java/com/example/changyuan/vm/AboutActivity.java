/*
 * Shows an about-us page: initBoot sets the status-bar spacing and builds an AboutModel whose
 * callback renders the returned content into the WebView, and initData sets the title and asks the
 * model to load. initData calls aboutModel.aboutUs() with no null check, so initBoot must have run
 * first. The back row closes the screen through the click bound to onViewClicked().
 */
package com.example.changyuan.vm;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.changyuan.R;
import com.example.changyuan.base.BaseActivity;
import com.example.changyuan.utils.AppUtils;
import com.example.changyuan.vm.model.AboutModel;
import com.gyf.immersionbar.ImmersionBar;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ly_title_back)
    LinearLayout lyTitleBack;
    @BindView(R.id.wv_introduce)
    WebView wvIntroduce;

    private AboutModel aboutModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binds the annotated fields and the back-row click to the layout just set. It must come
        // after setContentView, or the required view lookups fail.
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

        aboutModel = new AboutModel(this);
        aboutModel.setAboutInterface(new AboutModel.AboutInterface() {
            @Override
            public void reuslt(String content) {
                // Each callback replaces the whole page with content wrapped by
                // AppUtils.getHtmlData. A null base URL gives the page no site to resolve relative
                // links against.
                wvIntroduce.loadDataWithBaseURL(null, AppUtils.getHtmlData(content), "text/html", "UTF-8", null);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("关于我们");

        aboutModel.aboutUs();
    }

    @OnClick({R.id.ly_title_back})
    public void onViewClicked() {
        finish();
    }
}
