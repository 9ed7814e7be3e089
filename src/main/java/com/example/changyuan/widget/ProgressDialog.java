/*
 * Loading indicator dialog built from dialog_progress. It has no buttons or listeners, so whoever
 * shows it must also dismiss it.
 */
package com.example.changyuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.example.changyuan.R;
import com.mirror.common.commondialog.Base.BaseDialog;

public class ProgressDialog extends BaseDialog {

    /**
     * Bound in initViews but never read or updated by this class, so what it shows is set by the
     * layout.
     */
    private ProgressBar pbProgress;

    public ProgressDialog(Context context) {
        super(context, R.style.Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.dialog_progress);
    }

    @Override
    public void initViews() {
        pbProgress=findViewById(R.id.pb_progress);
    }

    @Override
    public void initBoots() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }
}
