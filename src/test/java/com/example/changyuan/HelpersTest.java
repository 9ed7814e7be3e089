/*
 * Exercises several shared helpers one at a time against a Robolectric-built FragmentActivity. The
 * recycler adapter and the base fragment are checked through the intents they start. Glide and the
 * HTTP string callback are checked by waiting until their asynchronous result arrives. The login
 * and window-resize utilities are checked through the state they leave behind.
 */
package com.example.changyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.trinea.android.common.adapter.CommonRecyclerAdapter;

import com.example.changyuan.base.BaseFragment;
import com.example.changyuan.http.MyCallBackString;
import com.example.changyuan.http.OkhttpUtil;
import com.example.changyuan.http.entity.UserInfoResp;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.utils.WindowSoftModeAdjustResizeExecutor;
import com.example.changyuan.utils.glide.GlideUtils;
import com.example.changyuan.vm.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.Call;

public class HelpersTest extends AppTestCase {

    /**
     * Concrete BaseFragment whose immersion-bar hook does nothing, so the test exercises only the
     * inherited startActivity.
     */
    public static class Page extends BaseFragment {
        @Override
        public void initImmersionBar() {
        }
    }

    /**
     * JUnit makes a new test instance for each method, so each test gets its own activity, already
     * taken through its start lifecycle, and started intents do not carry over between tests.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * One-entry extras bundle; the tests look for its value on the started intent.
     */
    private static Bundle bundle() {
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        return bundle;
    }

    @Test
    public void adapterListsItemsAndStartsActivities() {
        // The view-holder callbacks are stubs because no RecyclerView is attached; the test only
        // reads the item list and uses the adapter's activity launcher.
        CommonRecyclerAdapter<String, RecyclerView.ViewHolder> adapter = new CommonRecyclerAdapter<String, RecyclerView.ViewHolder>(activity, new String[]{"a", "b"}) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
        assertEquals(2, adapter.getItemCount());
        assertEquals("b", adapter.getItem(1));
        // The adapter launches through the activity it was given, so the intent shows up on that
        // activity's shadow with the bundle's entry among its extras.
        adapter.startActivity(AboutActivity.class, bundle());
        assertEquals("value", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void baseFragmentStartsForResultWithTheBundle() {
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        page.startActivity(AboutActivity.class, bundle(), 7);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AboutActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("value", started.intent.getStringExtra("key"));
        // FragmentActivity packs the fragment's index into the upper 16 bits of the request code,
        // so only the lower 16 bits hold the fragment's own code; masking with 0xffff gives back 7
        // whatever the index is.
        assertEquals(7, started.requestCode & 0xffff);
    }

    @Test
    public void glideLoadsTheServersImage() throws Exception {
        ImageView image = new ImageView(activity);
        // Fixed 300x120 layout params give the view a size, because Glide waits for a target size
        // before it loads.
        activity.setContentView(image, new ViewGroup.LayoutParams(300, 120));
        GlideUtils.loadImage(activity, image, "http://imgcompare.example/upload/banner1.png");
        // The load finishes asynchronously; the test passes once a drawable has been set on the
        // view.
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void checkUserNeedsNameAndPassword() {
        // With nothing stored the check is false, a name alone keeps it false, and it turns true
        // only once the password is stored as well.
        assertFalse(SpUtils.checkUser());
        SpUtils.saveUserName("张三");
        assertFalse(SpUtils.checkUser());
        SpUtils.savePwd(PASSWORD);
        assertTrue(SpUtils.checkUser());
    }

    @Test
    public void adjustResizeFitsTheContentToTheVisibleFrame() {
        activity.setContentView(new FrameLayout(activity));
        WindowSoftModeAdjustResizeExecutor.assistActivity(activity);
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Fires the global-layout listener by hand, which is when the resize helper measures the
        // visible frame and resizes the content child.
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        Rect frame = new Rect();
        content.getWindowVisibleDisplayFrame(frame);
        // The content child's height must equal the bottom of the window's visible frame.
        assertEquals(frame.bottom, content.getLayoutParams().height);
    }

    @Test
    public void myCallBackStringParsesTheAnswer() throws Exception {
        // One-slot array lets the anonymous callback hand the parsed response back to the polling
        // check.
        UserInfoResp[] answer = new UserInfoResp[1];
        // The callback is given the response class so it can turn the JSON body into a
        // UserInfoResp before calling rResponse; the failure and login hooks do nothing, so only a
        // parsed answer ends the wait.
        OkhttpUtil.okHttpPost("https://server.example/index.php/fresh/getUserInfo", new MyCallBackString<UserInfoResp>(UserInfoResp.class) {
            @Override
            public void rResponse(UserInfoResp object) {
                answer[0] = object;
            }

            @Override
            public void rFailure(Call call, Exception e) {
            }

            @Override
            public void rLogin() {
            }
        });
        waitUntil(() -> answer[0] != null);
        assertEquals("v1.0", answer[0].getContent().getEdition());
    }
}
