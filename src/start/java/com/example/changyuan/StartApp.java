/*
 * The launcher activity is taken from the package manager rather than named, so the run follows
 * whatever the manifest declares. Robolectric's setup runs the activity through create, start and
 * resume. The main looper is then idled every 50 ms, for up to 30 s, until bannerShown finds a
 * loaded banner image. On timeout the run carries on and captures the screen as it is. bannerShown
 * and printTexts both walk the view tree depth first from the decor view.
 */
package com.example.changyuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start example (mvn -Pstart test), not a test: starts the stub API server, then the app as
 * Android would (the Application and the manifest's launcher activity) under Robolectric, lets the
 * main looper run until the banner images have arrived, writes target/start-screen.png and prints
 * the screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The null users file reaches the server as "-"; "v1.0" is the edition the server reports,
        // matching the app's own as AppTestCase notes.
        StubServer.start(null, "v1.0");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Sleeping between idles gives the HTTP threads time to finish, and each idle runs the
        // callbacks they have posted to the main looper.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !bannerShown(screen); Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The bitmap takes the decor view's laid-out size, so drawing into it renders the whole
        // window as it stands.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start-screen.png; visible texts:");
        printTexts(screen);
    }

    private static boolean bannerShown(View view) {
        // The parent is matched by class name, so any class with ViewPager in its name counts
        // without referencing one.
        if (view instanceof ImageView && view.isShown() && view.getParent() instanceof ViewGroup
                && view.getParent().getClass().getName().contains("ViewPager")) {
            // An image in a pager with no drawable yet returns false, and the caller's loop goes
            // on to its siblings.
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (bannerShown(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so hidden branches print
        // nothing; EditText and Button are TextViews and print too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
