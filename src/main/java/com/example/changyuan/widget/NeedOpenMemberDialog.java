/*
 * Prompt with cancel and open buttons. Cancel dismisses, and open calls the OpenMemberInterface
 * given through setOpenMemberInterface and leaves the dialog showing. Apart from its layout,
 * dialog_need_open_member, the code matches NotOpenMemberDialog line for line. Each class keeps
 * its own nested OpenMemberInterface type, so a listener for one cannot be passed to the other.
 */
package com.example.changyuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.changyuan.R;
import com.mirror.common.commondialog.Base.BaseDialog;

public class NeedOpenMemberDialog extends BaseDialog {

    private TextView tvCancel,tvOpen;

    private OpenMemberInterface openMemberInterface;

    public void setOpenMemberInterface(OpenMemberInterface openMemberInterface){
        this.openMemberInterface=openMemberInterface;
    }

    public interface OpenMemberInterface{
        void result();
    }

    public NeedOpenMemberDialog(Context context) {
        super(context,R.style.Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_need_open_member);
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
                // No null check, so setOpenMemberInterface must be called before the open button
                // can be tapped.
                openMemberInterface.result();
            }
        });
    }
}
