/*
 * Drives the My tab of MainActivity for logged-in fixture accounts. It checks the name, mobile and
 * membership shown once the tab is opened, the dialogs behind the membership row, the about,
 * agreement and privacy pages, and logout. One account has no membership and another has one with
 * an expiry date; logging in the second while the tab already exists checks that showing the tab
 * again fetches the user anew. Logout is followed through to cleared credentials and the home tab
 * selected again.
 */
package com.example.changyuan.imgcomparefinal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.changyuan.AppTestCase;
import com.example.changyuan.R;
import com.example.changyuan.imgcomparefinal.MainActivity;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.vm.AboutActivity;
import com.example.changyuan.vm.OpenMemberActivity;
import com.example.changyuan.vm.WebContentActivity;
import com.example.changyuan.widget.LoginOutDialog;
import com.example.changyuan.widget.MemberTimeDialog;
import com.example.changyuan.widget.NotOpenMemberDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MyFragmentTest extends AppTestCase {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Logs in, switches to the My tab and waits until the fetched nickname is shown, so callers
     * get a filled-in tab.
     */
    private static MainActivity myTabOf(String mobile, String name) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn(activity, mobile);
        click(activity.findViewById(R.id.ly_my));
        waitUntil(() -> name.equals(text(activity.findViewById(R.id.tv_nick_name))));
        return activity;
    }

    /**
     * Fails unless the latest dialog is currently showing, then returns it.
     */
    private static Dialog shown() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheUserAndTheMembershipAndRefreshesWhenShownAgain() throws Exception {
        MainActivity activity = myTabOf("13800000001", "张三");
        assertEquals("13800000001", text(activity.findViewById(R.id.tv_mobile)));
        // Without membership the VIP badge and the expiry line are gone, and the membership row
        // opens the not-a-member dialog.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_vip_logo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_hy_time).getVisibility());
        click(activity.findViewById(R.id.rl_wdhy));
        assertTrue(shown() instanceof NotOpenMemberDialog);
        // Its open button starts OpenMemberActivity carrying the customer phone and the price as
        // extras.
        click(shown().findViewById(R.id.tv_open));
        Intent open = waitForStart(activity);
        assertEquals(OpenMemberActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("400-800-1234", open.getStringExtra("admin_phone"));
        assertEquals("98.00", open.getStringExtra("money"));

        // another account logs in meanwhile: showing the tab again fetches the user anew
        logIn(activity, "13800000002");
        click(activity.findViewById(R.id.ly_home));
        click(activity.findViewById(R.id.ly_my));
        waitUntil(() -> "李四".equals(text(activity.findViewById(R.id.tv_nick_name))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_vip_logo).getVisibility());
        // The expiry line puts the fixed label in front of the member's date.
        assertEquals("会员期限2027-12-31", text(activity.findViewById(R.id.tv_hy_time)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_hy_time).getVisibility());
        click(activity.findViewById(R.id.rl_wdhy));
        assertTrue(shown() instanceof MemberTimeDialog);
        // The member dialog shows the same expiry date as the tab.
        assertEquals("2027-12-31", text(shown().findViewById(R.id.tv_member_time)));
    }

    @Test
    public void aboutAgreementPrivacyAndLogout() throws Exception {
        MainActivity activity = myTabOf("13800000001", "张三");
        click(activity.findViewById(R.id.rl_gywm));
        // The about screen is built from the intent the fragment started.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, waitForStart(activity)).setup().get();
        WebView aboutView = about.findViewById(R.id.wv_introduce);
        // The text arrives asynchronously and is shown through loadDataWithBaseURL, so the test
        // waits for the first such call.
        waitUntil(() -> shadowOf(aboutView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(aboutView).getLastLoadDataWithBaseURL().data.contains("客服电话：400-800-1234"));

        // Each row pairs a page key with the title the web screen shows; the key is sent as the
        // "activity" extra and also names the asset HTML file.
        String[][] pages = {{"yhxy", "用户协议"}, {"yszc", "隐私政策"}};
        int[] links = {R.id.tv_yhxy, R.id.tv_yszc};
        for (int i = 0; i < 2; i++) {
            click(activity.findViewById(links[i]));
            Intent started = waitForStart(activity);
            assertEquals(pages[i][0], started.getStringExtra("activity"));
            WebContentActivity page = Robolectric.buildActivity(WebContentActivity.class, started).setup().get();
            assertEquals(pages[i][1], text(page.findViewById(R.id.tv_title)));
            assertEquals("file:///android_asset/" + pages[i][0] + ".html", shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
        }

        click(activity.findViewById(R.id.rl_tcdl));
        assertTrue(shown() instanceof LoginOutDialog);
        click(shown().findViewById(R.id.tv_sure));
        // Token and cookie are cleared only after the logout request completes, so the test waits
        // instead of checking at once.
        waitUntil(() -> SpUtils.getToken().isEmpty() && SpUtils.getCookie().isEmpty());
        assertEquals(Color.parseColor("#317eff"), ((TextView) activity.findViewById(R.id.tv_home)).getCurrentTextColor());
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // After logout the home fragment is showing and the My fragment is hidden; any other
            // fragments in the manager are ignored.
            if (tab instanceof HomeFragment || tab instanceof MyFragment) assertEquals(tab instanceof MyFragment, tab.isHidden());
        }
    }
}
