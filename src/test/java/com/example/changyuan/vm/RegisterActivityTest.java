/*
 * Registers a fresh random number from start to finish and checks the agreement page that
 * registration links to. Requesting a register code for a seeded number must be refused. The first
 * test opens AgreemtActivity from the captured intent and waits for its WebView to receive HTML
 * with the agreement text. It then sends a code and fills in name, code and both passwords,
 * expecting a stored session, the home screen and the register screen finishing.
 */
package com.example.changyuan.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.changyuan.AppTestCase;
import com.example.changyuan.R;

import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AppTestCase {

    @Test
    public void registersANewMobileAndShowsTheAgreement() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_agreement));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreemtActivity.class.getName(), intent.getComponent().getClassName());
        AgreemtActivity agreement = Robolectric.buildActivity(AgreemtActivity.class, intent).setup().get();
        WebView webView = agreement.findViewById(R.id.wv_introduce);
        // The page content is loaded later, so the test polls until loadDataWithBaseURL has been
        // called at all.
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("欢迎注册「图片比对」"));

        // 139 plus eight zero-padded digits gives eleven digits; for example nextInt 4521 becomes
        // 13900004521, so reruns use numbers not registered before.
        String mobile = "139" + String.format("%08d", new Random().nextInt(100_000_000));
        TextView sendCode = activity.findViewById(R.id.tv_send_code);
        type(activity.findViewById(R.id.et_mobile), mobile);
        click(sendCode);
        String code = waitForCode(mobile, "register");
        waitUntil(() -> sendCode.getText().toString().startsWith("重获("));
        type(activity.findViewById(R.id.et_name), "周九");
        type(activity.findViewById(R.id.et_code), code);
        type(activity.findViewById(R.id.et_psd), PASSWORD);
        type(activity.findViewById(R.id.et_psd_again), PASSWORD);
        click(activity.findViewById(R.id.tv_register));
        assertSessionStoredAndHomeStarted(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aKnownMobileGetsNoRegisterCode() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity.findViewById(R.id.et_mobile), "13800000001");
        click(activity.findViewById(R.id.tv_send_code));
        waitForToast("该手机号已注册");
        // The label keeps its idle text 获取验证码, so a refused request starts no countdown.
        assertEquals("获取验证码", ((TextView) activity.findViewById(R.id.tv_send_code)).getText().toString());
    }
}
