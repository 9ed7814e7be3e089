/*
 * Covers both password flows. Each starts with codeAndNext, which requests an SMS code for MOBILE,
 * types it, taps next and checks that the next screen's intent carries the mobile and the code. In
 * the reset flow, mismatched entries give a toast, while matching ones finish both screens and
 * allow a login. The change flow needs a logged-in session; confirming its success dialog clears
 * token and cookie, opens the password login screen and finishes both screens.
 */
package com.example.changyuan.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.changyuan.AppTestCase;
import com.example.changyuan.R;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.widget.ChangePsdSuccessDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

// Both flows set 13800000006's password to pass1234 again, so every seeded password stays the same.
public class PasswordTest extends AppTestCase {
    /**
     * Must be a seeded account, as both tests log in with PASSWORD.
     */
    private static final String MOBILE = "13800000006";

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        FindPsdActivity find = Robolectric.buildActivity(FindPsdActivity.class).setup().get();
        Intent intent = codeAndNext(find, "retrieve", R.id.et_psd, ReSetPsdActivity.class);
        ReSetPsdActivity reset = Robolectric.buildActivity(ReSetPsdActivity.class, intent).setup().get();
        type(reset.findViewById(R.id.et_psd), PASSWORD);
        // Only et_psd_again is retyped later, so et_psd keeps PASSWORD for the second tap.
        type(reset.findViewById(R.id.et_psd_again), "other123");
        click(reset.findViewById(R.id.tv_reset_psd));
        waitForToast("两次密码不一致");
        type(reset.findViewById(R.id.et_psd_again), PASSWORD);
        click(reset.findViewById(R.id.tv_reset_psd));
        waitForToast("密码重置成功");
        // find is checked as well: a successful reset finishes the whole flow, not only its own
        // screen.
        assertTrue(reset.isFinishing() && find.isFinishing());
        // This login with MOBILE is what shows the new password took effect.
        logIn(reset, MOBILE);
    }

    @Test
    public void changedPasswordLeadsBackToLogin() throws Exception {
        CheckMobileActivity check = Robolectric.buildActivity(CheckMobileActivity.class).setup().get();
        // The session comes first here, and the code type is edit, against retrieve in the reset
        // flow.
        logIn(check, MOBILE);
        Intent intent = codeAndNext(check, "edit", R.id.et_code, ChangePsdActivity.class);
        ChangePsdActivity change = Robolectric.buildActivity(ChangePsdActivity.class, intent).setup().get();
        type(change.findViewById(R.id.et_new_psd), PASSWORD);
        type(change.findViewById(R.id.et_psd_again), PASSWORD);
        click(change.findViewById(R.id.tv_sure));
        // The dialog appears only after the request returns, so the test polls until the latest
        // dialog is a showing ChangePsdSuccessDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChangePsdSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_re_login));
        // Both values read back as empty strings, not null, once the session is dropped.
        assertEquals("", SpUtils.getToken());
        assertEquals("", SpUtils.getCookie());
        Intent started = shadowOf(change).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(check.isFinishing() && change.isFinishing());
    }

    /** Sends the code of type to MOBILE on screen, enters it in codeField and taps next. */
    private static Intent codeAndNext(Activity screen, String type, int codeField, Class<?> next) throws Exception {
        TextView sendCode = screen.findViewById(R.id.tv_send_code);
        type(screen.findViewById(R.id.et_mobile), MOBILE);
        click(sendCode);
        String code = waitForCode(MOBILE, type);
        // Waiting for the 重获( label means the code request succeeded and the countdown started
        // before the code is typed.
        waitUntil(() -> sendCode.getText().toString().startsWith("重获("));
        type(screen.findViewById(codeField), code);
        click(screen.findViewById(R.id.tv_next));
        // getNextStartedActivity removes the recorded start, so each screen's intent can be read
        // once.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // The mobile and the code typed here must reach the next screen as the mobile and sms_code
        // extras.
        assertEquals(MOBILE, intent.getStringExtra("mobile"));
        assertEquals(code, intent.getStringExtra("sms_code"));
        return intent;
    }
}
