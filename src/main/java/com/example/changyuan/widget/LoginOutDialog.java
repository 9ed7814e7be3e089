/*
 * Two-button confirmation dialog. The cancel text dismisses it, and the confirm text forwards to
 * the SureInterface set with setSureInterface without dismissing, which leaves closing and any
 * follow-up work to the caller. Views are bound in initViews and used for listeners in initEvents,
 * so initViews must run first.
 */
package com.example.changyuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.changyuan.R;
import com.mirror.common.commondialog.Base.BaseDialog;

public class LoginOutDialog extends BaseDialog {

    /**
     * Both stay null until initViews binds them from dialog_login_out.
     */
    TextView tvCancel,tvSure;

    private SureInterface sureInterface;

    public void setSureInterface(SureInterface sureInterface){
        this.sureInterface=sureInterface;
    }

    public LoginOutDialog(Context context) {
        super(context, R.style.Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_login_out);
    }

    @Override
    public void initViews() {
        tvCancel=findViewById(R.id.tv_cancel);
        tvSure=findViewById(R.id.tv_sure);
    }

    @Override
    public void initBoots() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setSureInterface must come before the user can
                // tap confirm.
                sureInterface.result();
            }
        });
    }

    public interface SureInterface{
        void result();
    }
}
