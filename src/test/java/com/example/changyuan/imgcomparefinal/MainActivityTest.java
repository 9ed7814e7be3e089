/*
 * Checks app start through the launcher intent. It covers the home tab with its server banner, the
 * update prompt when a newer edition is reported, and what happens to a stored login: kept while
 * valid, sent to login once replaced on another device. Each test starts MainActivity from the
 * package manager's launch intent, so the manifest's launcher entry is checked too. Asynchronous
 * work is awaited by polling, and for HTTP through the OkHttp dispatcher's running and queued call
 * counts.
 */
package com.example.changyuan.imgcomparefinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.changyuan.AppTestCase;
import com.example.changyuan.R;
import com.example.changyuan.http.OkhttpUtil;
import com.example.changyuan.imgcomparefinal.fragment.HomeFragment;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.vm.UserLoginActivity;
import com.example.changyuan.widget.UpLoadDialog;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestCase {
    @Rule
    public TestName test = new TestName();

    @Override
    protected String edition() {
        // Tests whose names start with "newEdition" supply "v2.0" here and all others keep the
        // base class's value; the running test's name comes from the TestName rule.
        return test.getMethodName().startsWith("newEdition") ? "v2.0" : super.edition();
    }

    private static MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the real launcher intent and asserts that it targets MainActivity before
        // building the activity from it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static ImageView currentBannerPage(Activity activity) {
        // The banner's first child is its ViewPager. The visible page is the child whose left edge
        // equals currentItem * width, e.g. on item 2 of a 1080 px pager, the child at left 2160. A
        // zero width is skipped because an unlaid-out child at left 0 would then match. Returns
        // null until a page is placed.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.home_banner)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getWidth() > 0 && pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void startShowsHomeWithTheBannerAndMyNeedsLogin() throws Exception {
        MainActivity activity = start();
        // Waits until layout has placed the current page and its image has loaded.
        waitUntil(() -> currentBannerPage(activity) != null && currentBannerPage(activity).getDrawable() != null);
        ViewPager pager = (ViewPager) currentBannerPage(activity).getParent();
        assertEquals(3, pager.getAdapter().getCount());
        BitmapDrawable page = (BitmapDrawable) currentBannerPage(activity).getDrawable();
        int[] serverColours = {0xFFE53935, 0xFF43A047, 0xFF1E88E5};
        // The centre pixel of the shown bitmap must equal the expected colour for whichever of the
        // three pages is current.
        assertEquals(serverColours[pager.getCurrentItem()], page.getBitmap().getPixel(page.getBitmap().getWidth() / 2, page.getBitmap().getHeight() / 2));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fg_content) instanceof HomeFragment);
        // The home tab text carries the active colour and the My tab the inactive one.
        assertEquals(Color.parseColor("#317eff"), ((TextView) activity.findViewById(R.id.tv_home)).getCurrentTextColor());
        assertEquals(Color.parseColor("#aeb2bc"), ((TextView) activity.findViewById(R.id.tv_my)).getCurrentTextColor());
        // the edition check was asked before the banner, so its answer is in: same edition, no prompt
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof UpLoadDialog);

        // With no login, the My tab opens the login screen.
        click(activity.findViewById(R.id.ly_my));
        assertEquals(UserLoginActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
    }

    @Test
    public void newEditionPromptsForTheMarket() throws Exception {
        MainActivity activity = start();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpLoadDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Intent market = waitForStart(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Confirming the prompt opens the app's own store page through a market: view intent.
        assertEquals("market://details?id=com.example.changyuan", market.getDataString());
    }

    @Test
    public void storedLoginIsKeptAtStart() throws Exception {
        // The login happens on a separate activity so that MainActivity starts with credentials
        // already stored.
        logIn(Robolectric.buildActivity(Activity.class).setup().get(), "13800000001");
        String token = SpUtils.getToken(), oldCookie = SpUtils.getCookie();
        MainActivity activity = start();
        // The start-up refresh is over once the cookie has changed and no HTTP call is running or
        // queued; idle() then runs the answers already posted to the main looper.
        waitUntil(() -> !SpUtils.getCookie().equals(oldCookie) && httpCallsCount() == 0);
        idle();
        assertFalse(SpUtils.getCookie().isEmpty());
        assertEquals(token, SpUtils.getToken());
        assertFalse(activity.isFinishing());
        // Drains every intent the activity started and checks that none of them is the login
        // screen.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(activity, UserLoginActivity.class), started.getComponent());
        }
    }

    @Test
    public void loginReplacedOnAnotherDeviceEndsAtTheLoginScreen() throws Exception {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        logIn(other, "13800000001");
        String token = SpUtils.getToken(), cookie = SpUtils.getCookie();
        // A second login under another device id replaces the session; putting the first token and
        // cookie back makes the app start with the replaced one.
        SpUtils.saveUUID("another device");
        logIn(other, "13800000001");
        SpUtils.saveToken(token);
        SpUtils.saveCookie(cookie);
        MainActivity activity = start();
        ComponentName login = new ComponentName(activity, UserLoginActivity.class);
        // Each poll takes the next started intent, so intents other than login are passed over
        // until login appears.
        waitUntil(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && login.equals(started.getComponent());
        });
    }

    /** The app's HTTP calls still running or waiting; their answers reach the main looper after. */
    private static int httpCallsCount() throws Exception {
        // Reads OkhttpUtil's client by reflection; get(null) works because the field is static.
        Field client = OkhttpUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }
}
