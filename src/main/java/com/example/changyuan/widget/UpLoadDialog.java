/*
 * Update prompt with cancel and confirm texts. Cancel dismisses. Confirm calls MarketUtil.toMarket
 * with this app's package name and then notifies the optional SureInterface. Neither confirm step
 * dismisses the dialog.
 */
package com.example.changyuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.changyuan.R;
import com.example.changyuan.utils.MarketUtil;
import com.mirror.common.commondialog.Base.BaseDialog;

public class UpLoadDialog extends BaseDialog {

    private TextView tvCancel,tvSure;

    private SureInterface sureInterface;

    public void setSureInterface(SureInterface sureInterface){
        this.sureInterface=sureInterface;
    }

    public UpLoadDialog(Context context) {
        super(context, R.style.Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_up_load);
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
                // context is inherited from BaseDialog. The package name is written out here, so
                // it must be kept in step with the app's own package.
                MarketUtil.toMarket(context,"com.example.changyuan",null);
                // Guarded, so the listener may be left unset and confirm still reaches MarketUtil.
                if (sureInterface != null) sureInterface.result();
            }
        });
    }

    public interface SureInterface{
        void result();
    }
}
