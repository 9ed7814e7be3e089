/*
 * Shows a membership time string with a single close button. The text comes from the constructor
 * and is written in initData, while setMemberTime writes straight to the view afterwards.
 */
package com.example.changyuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.changyuan.R;
import com.mirror.common.commondialog.Base.BaseDialog;

public class MemberTimeDialog extends BaseDialog {

    private TextView tvMemberTime,tvCancel;

    /**
     * Starts as an empty string, but the constructor always overwrites it, possibly with null.
     */
    private String time="";

    public MemberTimeDialog(Context context, String time) {
        super(context, R.style.Dialog_Style);
        this.time=time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_member_time);
    }

    @Override
    public void initViews() {
        tvMemberTime=findViewById(R.id.tv_member_time);
        tvCancel=findViewById(R.id.tv_cancel);
    }

    @Override
    public void initBoots() {

    }

    @Override
    public void initData() {
        tvMemberTime.setText(time);
    }

    /**
     * Writes to tvMemberTime directly, so it only works after initViews has bound the view. The
     * new text is not kept in the time field for a later initData.
     */
    public void setMemberTime(String memberTime){
        tvMemberTime.setText(memberTime);
    }

    @Override
    public void initEvents() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
