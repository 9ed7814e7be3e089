/*
 * Drives the code-login screen under Robolectric. The first test's login tap with a code stops at
 * a consent toast and a UserYszcDialog that loads the bundled yhxy.html page. Agreeing closes the
 * dialog and clears the first-in flag. The test then requests a code, waits for the countdown
 * label, logs in with it and checks the stored session. The second test sets the flag itself, so a
 * wrong code gets past consent and ends in an error toast with no token stored.
 */
package com.example.changyuan.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.changyuan.AppTestCase;
import com.example.changyuan.R;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.widget.UserYszcDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void codeLoginAsksForConsentFirstThenStoresTheSession() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity.findViewById(R.id.et_mobile), "13800000005");
        type(activity.findViewById(R.id.et_psd), "000000");
        click(activity.findViewById(R.id.tv_login));
        // The toast is checked right after the tap, with no wait, unlike the later waitForToast
        // checks, and the dialog is already open in the same step.
        assertEquals("不同意则无法登陆", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserYszcDialog && dialog.isShowing());
        WebView page = dialog.findViewById(R.id.wv_show);
        assertEquals("file:///android_asset/yhxy.html", shadowOf(page).getLastLoadedUrl());
        click(dialog.findViewById(R.id.tv_agreement));
        assertFalse(dialog.isShowing());
        // Agreeing turns the first-in flag off, the state wrongCodeShowsTheServersMessage sets
        // directly so its login tap is not stopped by the dialog.
        assertFalse(SpUtils.getFirstIn());

        TextView sendCode = activity.findViewById(R.id.tv_send_code);
        click(sendCode);
        String code = waitForCode("13800000005", "login");
        // The label reads like 重获(59s) once the countdown runs; the escaped parentheses match
        // literally and \d+ accepts any seconds left.
        waitUntil(() -> sendCode.getText().toString().matches("重获\\(\\d+s\\)"));
        // Code login takes the SMS code in et_psd, the same field the refused attempt filled with
        // 000000.
        type(activity.findViewById(R.id.et_psd), code);
        click(activity.findViewById(R.id.tv_login));
        assertSessionStoredAndHomeStarted(activity);
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        SpUtils.saveFirstIn(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity.findViewById(R.id.et_mobile), "13800000005");
        type(activity.findViewById(R.id.et_psd), "000000");
        click(activity.findViewById(R.id.tv_login));
        waitForToast("验证码错误");
        // getToken gives an empty string rather than null when no session is stored, since isEmpty
        // is called on it directly.
        assertTrue(SpUtils.getToken().isEmpty());
    }
}
