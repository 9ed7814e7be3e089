/*
 * Shows a phone number in a dialog with a cancel row and a call icon. The number comes from the
 * constructor or setMobile and is written into tvMobile in initData. The cancel row only dismisses
 * the dialog. The call icon hands control to the CallInterface set through setCallInterface and
 * leaves the dialog open.
 */
package com.example.changyuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.changyuan.R;
import com.mirror.common.commondialog.Base.BaseDialog;

public class CallPhoneDialog extends BaseDialog {

    private LinearLayout lyCancel;
    private TextView tvMobile;
    private ImageView ivCallPhone;

    /**
     * Read only in initData, so a later setMobile shows on screen only if initData runs again.
     */
    private String mobile;
    private CallInterface callInterface;

    public void setMobile(String mobile){
        this.mobile=mobile;
    }

    public void setCallInterface(CallInterface callInterface){
        this.callInterface=callInterface;
    }

    /**
     * Callback for the call icon. The dialog dials nothing itself, so the receiver decides what
     * the tap does and whether to dismiss.
     */
    public interface CallInterface{
        void reuslt();
    }

    public CallPhoneDialog(Context context,String mobile) {
        super(context,R.style.Dialog_Style);
        this.mobile=mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_call_phone);
    }

    @Override
    public void initViews() {
        lyCancel=findViewById(R.id.ly_cancel);
        tvMobile=findViewById(R.id.tv_mobile);
        ivCallPhone=findViewById(R.id.iv_call_phone);
    }

    @Override
    public void initBoots() {

    }

    @Override
    public void initData() {
        tvMobile.setText(mobile);
    }

    @Override
    public void initEvents() {
        lyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setCallInterface must come before the icon can
                // be tapped.
                callInterface.reuslt();
            }
        });
    }
}
