package com.example.changyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.changyuan.imgcomparefinal.MainActivity;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.vm.LoginModel;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the tests: the stub API server with the users of users.csv, a new install with no stored
 * login, and the waits the app's asynchronous HTTP calls need (their callbacks run on the main
 * looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PASSWORD = "pass1234";

    @Before
    public void startServer() throws Exception {
        StubServer.start("src/test/resources/users.csv", edition());
        SpUtils.clearLogin();
        SpUtils.saveUUID("");
        SpUtils.saveFirstIn(true);
    }

    /** The edition the server reports; the app's own is "v1.0". */
    protected String edition() {
        return "v1.0";
    }

    /** Runs the main looper until condition holds, failing after 20 s. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        fail("timed out waiting");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void type(EditText field, String text) {
        field.setText(text);
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(final String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity that activity starts. */
    protected static Intent waitForStart(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Logs in with the app's own LoginModel and stores the login as the login screens do. */
    protected static void logIn(Activity activity, String mobile) throws Exception {
        LoginModel loginModel = new LoginModel(activity);
        loginModel.setLoginInterface((token, sessionId) -> {
            SpUtils.saveToken(token);
            SpUtils.saveCookie(sessionId);
        });
        SpUtils.saveCookie("");
        loginModel.loginWithPassword(mobile, PASSWORD);
        waitUntil(() -> !SpUtils.getCookie().isEmpty());
    }

    /** How each login screen ends: the session stored and home started. */
    protected static void assertSessionStoredAndHomeStarted(Activity activity) throws Exception {
        Intent started = waitForStart(activity);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(SpUtils.getToken().isEmpty());
        assertFalse(SpUtils.getCookie().isEmpty());
    }

    /** Waits for the SMS code the server sent to mobile for type. */
    protected static String waitForCode(final String mobile, final String type) throws Exception {
        final String[] code = new String[1];
        waitUntil(() -> (code[0] = StubServer.code(mobile, type)) != null);
        return code[0];
    }
}
