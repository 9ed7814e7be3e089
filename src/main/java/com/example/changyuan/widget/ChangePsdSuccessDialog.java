/*
 * Dialog with one re-login text that, when tapped, passes control to the ReLoginInterface set
 * through setReLoginInterface. It has no cancel button of its own and does not dismiss itself on
 * that tap, so closing it is left to the receiver.
 */
package com.example.changyuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.changyuan.R;
import com.mirror.common.commondialog.Base.BaseDialog;

public class ChangePsdSuccessDialog extends BaseDialog {

    private TextView tvReLogin;

    private ReLoginInterface reLoginInterface;

    public void setReLoginInterface(ReLoginInterface reLoginInterface){
        this.reLoginInterface=reLoginInterface;
    }

    public interface ReLoginInterface{
        void result();
    }

    public ChangePsdSuccessDialog(Context context) {
        super(context,R.style.Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_change_psd_success);
    }

    @Override
    public void initViews() {
        tvReLogin=findViewById(R.id.tv_re_login);
    }

    @Override
    public void initBoots() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        tvReLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check here, so a listener must be set before this text can be tapped.
                reLoginInterface.result();
            }
        });
    }
}
