/*
 * Shows a bundled HTML page from the app's assets in a WebView with agree and exit texts. Agree
 * stores false through SpUtils.saveFirstIn and then dismisses, while exit only dismisses, so the
 * stored flag changes only on agreement. The static getHtmlData helper builds a full HTML page
 * from a body fragment and does not depend on any dialog instance.
 */
package com.example.changyuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.changyuan.R;
import com.example.changyuan.utils.SpUtils;
import com.mirror.common.commondialog.Base.BaseDialog;

public class UserYszcDialog extends BaseDialog {

    private WebView wvShow;
    private TextView tvAgreement,tvExt;

    private String content;

    public UserYszcDialog(Context context) {
        super(context, R.style.Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_yszc);
    }

    @Override
    public void initViews() {
        tvAgreement=findViewById(R.id.tv_agreement);
        wvShow=findViewById(R.id.wv_show);
        tvExt=findViewById(R.id.tv_ext);
    }

    @Override
    public void initBoots() {

    }

    @Override
    public void initData() {
        // Loads the page by file URL from the app's assets folder.
        wvShow.loadUrl("file:///android_asset/yhxy.html");
    }

    @Override
    public void initEvents() {
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpUtils.saveFirstIn(false);
                dismiss();
            }
        });

        tvExt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Wraps a fragment in html, head and body tags. The viewport meta fits the page width to the
     * device, and the style caps images at their container width. For example, "<p>a</p>" becomes
     * the head string, then "<p>a</p>", then "</body></html>".
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }
}
