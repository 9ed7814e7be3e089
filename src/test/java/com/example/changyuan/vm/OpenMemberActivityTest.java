/*
 * Opens the membership screen with an admin phone and a price in its intent, then checks both
 * plans. On the first plan, paying from the popup without choosing a method ends in a 取消支付 toast.
 * Choosing WeChat closes the popup and starts WXPayEntryActivity, which the test runs itself and
 * which reports 支付失败. On the second plan, the open button shows a CallPhoneDialog whose call icon
 * starts a dial intent for the admin number. Every test goes through open(), which keeps the
 * controller for the @After hook.
 */
package com.example.changyuan.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.changyuan.AppTestCase;
import com.example.changyuan.R;
import com.example.changyuan.widget.CallPhoneDialog;
import com.example.changyuan.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class OpenMemberActivityTest extends AppTestCase {
    private ActivityController<OpenMemberActivity> controller;

    // it stays registered on EventBus until destroyed
    @After
    public void destroy() {
        controller.destroy();
    }

    private OpenMemberActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenMemberActivity.class)
                .putExtra("admin_phone", "400-800-1234").putExtra("money", "98.00");
        controller = Robolectric.buildActivity(OpenMemberActivity.class, intent).setup();
        // Clearing it here means the next started activity a test reads is one its own taps
        // caused.
        shadowOf(controller.get()).clearNextStartedActivities(); // the permission request
        return controller.get();
    }

    private static PopupWindow payPopup(OpenMemberActivity activity) {
        click(activity.findViewById(R.id.tv_open));
        // The latest popup shown in the application is taken, so a second call returns the popup
        // opened by that call's tap.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void firstPlanPaysWithAlipayOrWeChat() throws Exception {
        OpenMemberActivity activity = open();
        logIn(activity, "13800000001");
        assertEquals("\u00a598.00", ((TextView) activity.findViewById(R.id.tv_member_one_money)).getText().toString());
        click(payPopup(activity).getContentView().findViewById(R.id.tv_pay));
        // The outcome toast arrives asynchronously, hence waitForToast rather than a direct check.
        waitForToast("取消支付");

        PopupWindow popup = payPopup(activity);
        click(popup.getContentView().findViewById(R.id.ly_choose_wx));
        click(popup.getContentView().findViewById(R.id.tv_pay));
        // The popup is already closed by the pay tap, before any activity is started.
        assertFalse(popup.isShowing());
        Intent wx = waitForStart(activity);
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Robolectric only records started activities, so the entry activity is built from the
        // captured intent, whose extras carry the payment answer.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        waitForToast("支付失败");
    }

    @Test
    public void secondPlanCallsTheAdminPhone() throws Exception {
        OpenMemberActivity activity = open();
        // Selecting the second plan makes tv_open call the admin instead of opening the pay popup.
        click(activity.findViewById(R.id.rl_member_two));
        click(activity.findViewById(R.id.tv_open));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CallPhoneDialog && dialog.isShowing());
        assertEquals("400-800-1234", ((TextView) dialog.findViewById(R.id.tv_mobile)).getText().toString());
        click(dialog.findViewById(R.id.iv_call_phone));
        Intent dial = waitForStart(activity);
        // ACTION_DIAL only fills in the dialer, so the app needs no call permission for it.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
