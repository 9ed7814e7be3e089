/*
 * Prompt with cancel and open buttons using layout dialog_not_open_member. Cancel dismisses, and
 * open forwards to the listener set with setOpenMemberInterface without closing. Its nested
 * OpenMemberInterface is a separate type from the one in NeedOpenMemberDialog, even though both
 * declare the same single result method.
 */
package com.example.changyuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.changyuan.R;
import com.mirror.common.commondialog.Base.BaseDialog;

public class NotOpenMemberDialog extends BaseDialog {

    private TextView tvCancel,tvOpen;

    private OpenMemberInterface openMemberInterface;

    public void setOpenMemberInterface(OpenMemberInterface openMemberInterface){
        this.openMemberInterface=openMemberInterface;
    }

    /**
     * Single callback for the open button; the receiver decides whether to dismiss.
     */
    public interface OpenMemberInterface{
        void result();
    }

    public NotOpenMemberDialog(Context context) {
        super(context,R.style.Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_not_open_member);
    }

    @Override
    public void initViews() {
        tvCancel=findViewById(R.id.tv_cancel);
        tvOpen=findViewById(R.id.tv_open);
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

        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called with no null check, so a listener must be set before the user can tap
                // open.
                openMemberInterface.result();
            }
        });
    }
}
