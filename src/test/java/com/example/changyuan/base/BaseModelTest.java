/*
 * Checks how BaseModel reacts to the result code in a JSON answer. checkJson returns the code it
 * read: 200 passes silently, other codes toast the message, and 201 also opens the login screen.
 * 204 finishes the open activities, clears the stored token and cookie, and opens login with an
 * "activity" extra of "204". The last test sends real requests with old, current and logged-out
 * cookies to see which of these paths each one takes.
 */
package com.example.changyuan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.changyuan.AppTestCase;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.vm.CheckMobileActivity;
import com.example.changyuan.vm.FindPsdActivity;
import com.example.changyuan.vm.LoginModel;
import com.example.changyuan.vm.UserLoginActivity;
import com.example.changyuan.vm.model.MainModel;
import com.example.changyuan.vm.model.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BaseModelTest extends AppTestCase {

    /**
     * Builds a minimal answer with the given code and message and an empty content string, e.g.
     * answer(201, "x") gives {"code":201,"message":"x","content":""}.
     */
    private static String answer(int code, String message) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"content\":\"\"}";
    }

    @Test
    public void checkJsonToastsOrOpensLogin() throws Exception {
        FindPsdActivity activity = Robolectric.buildActivity(FindPsdActivity.class).setup().get();
        BaseModel model = new BaseModel(activity);
        assertEquals(200, model.checkJson(answer(200, "ok")));
        assertNull(ShadowToast.getTextOfLatestToast());
        // These codes toast their message but, as checked right after the loop, start no activity.
        for (int code : new int[] {400, 202, 500}) {
            assertEquals(code, model.checkJson(answer(code, "m" + code)));
            assertEquals("m" + code, ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Only 201 among the codes so far both toasts and opens the login screen.
        assertEquals(201, model.checkJson(answer(201, "登录失效，请重新登录")));
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkJson204ClosesEveryScreenAndClearsTheLogin() throws Exception {
        // Two activities are open so the test can see that a 204 closes more than the one the
        // model was built with.
        FindPsdActivity first = Robolectric.buildActivity(FindPsdActivity.class).setup().get();
        CheckMobileActivity second = Robolectric.buildActivity(CheckMobileActivity.class).setup().get();
        SpUtils.saveToken("token");
        SpUtils.saveCookie("cookie");
        assertEquals(204, new BaseModel(second).checkJson(answer(204, "您的账号已在其他设备登录")));
        assertTrue(first.isFinishing() && second.isFinishing());
        assertEquals("", SpUtils.getToken());
        assertEquals("", SpUtils.getCookie());
        assertStartedAfter204(second);
    }

    @Test
    public void aLoginFromAnotherDeviceGives204AndEndedSessionsGet201() throws Exception {
        FindPsdActivity activity = Robolectric.buildActivity(FindPsdActivity.class).setup().get();
        // Logging in twice on the same device turns the first cookie into an ended session;
        // putting it back makes the next request answer 201.
        logIn(activity, "13800000003");
        String older = SpUtils.getCookie();
        logIn(activity, "13800000003");
        String current = SpUtils.getCookie();
        SpUtils.saveCookie(older);
        new MainModel(activity).deductNumber();
        assertStartedAfter201(activity);

        // A login under a different device id replaces the session, so the cookie from before
        // answers 204 and is cleared.
        SpUtils.saveUUID("another device");
        logIn(activity, "13800000003");
        SpUtils.saveCookie(current);
        new UserModel(activity).getUserInfo();
        assertStartedAfter204(activity);
        assertEquals("", SpUtils.getCookie());

        logIn(activity, "13800000003");
        boolean[] out = new boolean[1];
        LoginModel loginModel = new LoginModel(activity);
        loginModel.setLoginOutInterface(() -> out[0] = true);
        // The logout callback fires once the request completes; after that the logged-out cookie
        // again gets 201.
        loginModel.loginOut();
        waitUntil(() -> out[0]);
        new MainModel(activity).deductNumber();
        assertStartedAfter201(activity);
    }

    /**
     * A 201 opens login without the "activity" extra and toasts the login-expired message.
     */
    private static void assertStartedAfter201(Activity activity) throws Exception {
        Intent started = waitForStart(activity);
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        assertNull(started.getStringExtra("activity"));
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A 204 marks the login intent with "204" in its "activity" extra.
     */
    private static void assertStartedAfter204(Activity activity) throws Exception {
        Intent started = waitForStart(activity);
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("204", started.getStringExtra("activity"));
    }
}
