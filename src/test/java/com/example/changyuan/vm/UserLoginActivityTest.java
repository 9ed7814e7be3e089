/*
 * Checks password login on a seeded number. The right password stores a session, opens home and
 * finishes the screen, while a wrong one shows 密码错误 and leaves no token. An activity extra of 204
 * makes the screen show OutOffLoginDialog as it opens.
 */
package com.example.changyuan.vm;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.changyuan.AppTestCase;
import com.example.changyuan.R;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.widget.OutOffLoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserLoginActivityTest extends AppTestCase {

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() throws Exception {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(activity.findViewById(R.id.et_mobile), "13800000001");
        type(activity.findViewById(R.id.et_psd), PASSWORD);
        click(activity.findViewById(R.id.tv_login));
        assertSessionStoredAndHomeStarted(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(activity.findViewById(R.id.et_mobile), "13800000001");
        type(activity.findViewById(R.id.et_psd), "wrong");
        click(activity.findViewById(R.id.tv_login));
        waitForToast("密码错误");
        // getToken is empty rather than null after a failed login, since isEmpty is called on it
        // directly.
        assertTrue(SpUtils.getToken().isEmpty());
    }

    @Test
    public void openedAfterA204ItShowsTheNotice() {
        // The extra is the string "204", not an int.
        Intent intent = new Intent().putExtra("activity", "204");
        Robolectric.buildActivity(UserLoginActivity.class, intent).setup();
        // No wait is used, so the dialog must already be shown by the end of setup.
        assertTrue(ShadowDialog.getLatestDialog() instanceof OutOffLoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
