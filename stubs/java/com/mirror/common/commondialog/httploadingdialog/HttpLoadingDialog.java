// Stand-in for the commondialog library's httploadingdialog.HttpLoadingDialog
// (com.mirror.common.commondialog), written from the app's callers: a small loading dialog, built
// in code, with a spinner and a message.
package com.mirror.common.commondialog.httploadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class HttpLoadingDialog extends Dialog {

    private final TextView tvMessage;

    public HttpLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(0xff222222);
        tvMessage.setPadding(0, pad / 2, 0, 0);
        layout.addView(tvMessage);
        setContentView(layout);
    }

    public void setDialogMessage(String message) {
        tvMessage.setText(message);
    }
}
