/*
 * Shows a short toast with the given message, the same call as ToastUtils.show.
 */
package com.example.changyuan.utils;

import android.content.Context;
import android.widget.Toast;

public class BaseToast {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
