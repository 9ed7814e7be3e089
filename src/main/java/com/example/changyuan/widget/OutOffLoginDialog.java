/*
 * Notice dialog with one acknowledge text that only dismisses it. It takes no data and exposes no
 * callback, so the caller is not told of the tap.
 */
package com.example.changyuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.changyuan.R;
import com.mirror.common.commondialog.Base.BaseDialog;

public class OutOffLoginDialog extends BaseDialog {

    private TextView tvKnow;

    public OutOffLoginDialog(Context context) {
        super(context, R.style.Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_out_off_login);
    }

    @Override
    public void initViews() {
        // The only view this dialog binds, since its one job is the dismiss handler in initEvents.
        tvKnow=findViewById(R.id.tv_know);
    }

    @Override
    public void initBoots() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
