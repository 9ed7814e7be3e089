/*
 * Runs the picture comparison end to end through MainActivity. Synthetic pictures are drawn with
 * OpenCV, written as PNGs, picked through the PictureSelector flow and compared, and the error
 * image kept by AppApplication is then scanned for pure-red marks. The changed picture differs
 * from its original only around the three SPOTS, so a correct comparison yields one mark at each
 * spot, moved by any warp the print went through. The tests cover an electronic pair picked into
 * the wrong slots and swapped, a photographed print that is rotated, shifted and noisier, and the
 * login, membership and remaining-use checks that come before comparing.
 */
package com.example.changyuan.imgcomparefinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.example.changyuan.AppApplication;
import com.example.changyuan.AppTestCase;
import com.example.changyuan.R;
import com.example.changyuan.utils.AppUtils;
import com.example.changyuan.vm.CompareResultActivity;
import com.example.changyuan.vm.UserLoginActivity;
import com.example.changyuan.widget.NeedOpenMemberDialog;
import com.wildma.pictureselector.PictureSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CompareTest extends AppTestCase {
    /**
     * Centres of the three changes drawn by picture(photo, true): the added circle at the first,
     * the recoloured square spanning (440..520, 290..370) around the second, and the added block
     * spanning (790..850, 280..320) around the third.
     */
    private static final Point[] SPOTS = {new Point(150, 470), new Point(480, 330), new Point(820, 300)};
    /**
     * Dark grey used for text and outlines, in OpenCV's BGR channel order.
     */
    private static final Scalar INK = new Scalar(40, 40, 40);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 960x540 picture of text lines and shapes (BGR), on white or, for a photo, a gradient; changed differs at SPOTS. */
    private static Mat picture(boolean photo, boolean changed) {
        // 540 rows by 960 columns, 8-bit three-channel, starting white.
        Mat m = new Mat(540, 960, CvType.CV_8UC3, new Scalar(255, 255, 255));
        if (photo) {
            Mat corners = new Mat(2, 2, CvType.CV_8UC3);
            corners.put(0, 0, 230, 210, 190, 250, 240, 225, 200, 215, 235, 180, 190, 205);
            // A linear resize of the 2x2 corner block spreads the four corner colours into a
            // smooth gradient over the whole picture, replacing the white.
            Imgproc.resize(corners, m, m.size(), 0, 0, Imgproc.INTER_LINEAR);
        }
        for (int i = 0; i < 5; i++) {
            Imgproc.putText(m, "Line " + i + ": quick brown fox 0123456789", new Point(30, 50 + 40 * i), Imgproc.FONT_HERSHEY_SIMPLEX, 0.9, INK, 2);
        }
        for (int i = 0; i < 2; i++) {
            Imgproc.putText(m, "Total 98.00 CNY No." + (4711 + i), new Point(300, 475 + 40 * i), Imgproc.FONT_HERSHEY_SIMPLEX, 0.9, INK, 2);
        }
        Imgproc.rectangle(m, new Point(630, 40), new Point(760, 140), new Scalar(200, 80, 0), -1);
        Imgproc.circle(m, new Point(870, 90), 50, new Scalar(0, 150, 0), 4);
        Imgproc.circle(m, new Point(120, 330), 40, new Scalar(0, 200, 200), -1);
        Imgproc.rectangle(m, new Point(220, 280), new Point(360, 400), INK, 3);
        Imgproc.line(m, new Point(600, 250), new Point(920, 500), INK, 3);
        // The same square is drawn in both versions and only its colour differs, so this change
        // adds no new edges outside the square.
        Imgproc.rectangle(m, new Point(440, 290), new Point(520, 370), changed ? new Scalar(160, 0, 160) : new Scalar(0, 160, 0), -1);
        if (changed) {
            Imgproc.circle(m, SPOTS[0], 22, new Scalar(120, 40, 0), -1);
            Imgproc.rectangle(m, new Point(790, 280), new Point(850, 320), INK, -1);
        }
        return m;
    }

    /**
     * Adds Gaussian noise and a brightness shift in place. randn centres the noise on 128 so it
     * fits in unsigned 8-bit, and the addWeighted offset of brighter - 128 removes that centre
     * again, giving m + noise + brighter, saturated to 0..255. With sigma 6 and brighter 20, a
     * pixel of 200 becomes about 220, give or take 6.
     */
    private static Mat noisy(Mat m, double sigma, double brighter) {
        Mat noise = new Mat(m.size(), m.type());
        Core.randn(noise, 128, sigma);
        Core.addWeighted(m, 1, noise, 1, brighter - 128, m);
        return m;
    }

    private File write(Mat m, String name) throws Exception {
        // Files go into the JUnit temporary folder, which is removed after each test.
        File file = new File(folder.getRoot(), name + ".png");
        Imgcodecs.imwrite(file.getPath(), m);
        return file;
    }

    private static MainActivity home(String mobile) throws Exception {
        // The home screen is built directly, optionally logged in afterwards with the given mobile
        // number.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // the storage permission request
        if (mobile != null) logIn(main, mobile);
        return main;
    }

    /** Picks file in slot as the user would: PictureSelector, then the system picker. */
    private static void pick(MainActivity main, int slot, File file) throws Exception {
        // Clicking a slot starts PictureSelectActivity, which is built from the captured intent
        // and asks the system picker in turn. That picker's answer is faked as RESULT_OK with the
        // file's URI, and the selector's own result is then delivered to MainActivity as the
        // answer to its request.
        click(main.findViewById(slot));
        Intent selector = waitForStart(main);
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, selector).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(main).receiveResult(selector, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void compare(MainActivity main, File print, File original) throws Exception {
        pick(main, R.id.ly_add_print_pic, print);
        pick(main, R.id.ly_add_original_pic, original);
        click(main.findViewById(R.id.tv_compare));
    }

    private static int redAtFirstSpot(MainActivity main, int imageView) {
        // Reads the shown bitmap at the first spot. The changed picture has a BGR (120, 40, 0)
        // circle there, red 0, while the unchanged one is white there, red 255, so the red channel
        // tells which picture sits in the slot.
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(imageView)).getDrawable()).getBitmap();
        return Color.red(shown.getPixel((int) SPOTS[0].x, (int) SPOTS[0].y));
    }

    /** The result has one pure-red rectangle around each spot (moved by warp) and none elsewhere. */
    private static void assertMarked(Mat warp) {
        Mat rgba = new Mat(), red = new Mat();
        Utils.bitmapToMat(AppApplication.getInstances().getImageError(), rgba);
        // Keeps only pixels that are exactly opaque pure red, so picture content of any other
        // colour cannot count as a mark.
        Core.inRange(rgba, new Scalar(255, 0, 0, 255), new Scalar(255, 0, 0, 255), red);
        List<MatOfPoint> contours = new ArrayList<>();
        // Only external contours are taken, so each rectangle outline around a spot gives a single
        // contour.
        Imgproc.findContours(red, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        List<Rect> marks = new ArrayList<>();
        for (MatOfPoint contour : contours) {
            Rect box = Imgproc.boundingRect(contour);
            // Boxes 8 px or smaller in either direction are not counted as marks.
            if (box.width > 8 && box.height > 8) marks.add(box);
        }
        assertEquals(marks.toString(), SPOTS.length, marks.size());
        for (Point spot : SPOTS) {
            // Applies the 2x3 affine warp to the spot: x' = a00*x + a01*y + a02 and y' = a10*x +
            // a11*y + a12. With the identity warp used for unmoved prints, the spot stays where it
            // is.
            Point moved = new Point(warp.get(0, 0)[0] * spot.x + warp.get(0, 1)[0] * spot.y + warp.get(0, 2)[0],
                    warp.get(1, 0)[0] * spot.x + warp.get(1, 1)[0] * spot.y + warp.get(1, 2)[0]);
            // removeIf drops the box it matches, so one box cannot account for two spots; together
            // with the count check, each spot has its own mark.
            assertTrue(moved + " in " + marks, marks.removeIf(box -> box.contains(moved)));
        }
    }

    @Test
    public void memberPicksSwapsComparesElectronicPicturesAndSavesTheResult() throws Exception {
        MainActivity main = home("13800000002");
        Mat original = picture(false, false);
        // checkPic gives 0 for this white-background picture; the photo test expects 1 for the
        // noisy gradient one.
        assertEquals(0, AppUtils.checkPic(original));
        // Compare stays unclickable until both slots hold a picture.
        assertFalse(main.findViewById(R.id.tv_compare).isClickable());
        // picked the wrong way round, then swapped
        pick(main, R.id.ly_add_print_pic, write(original, "original"));
        pick(main, R.id.ly_add_original_pic, write(picture(false, true), "print"));
        assertTrue(main.findViewById(R.id.tv_compare).isClickable());
        // Right after picking, the print slot shows white at the spot (red above 200) and the
        // original slot shows the changed circle (red below 60); the swap button reverses this.
        assertTrue(redAtFirstSpot(main, R.id.iv_pic_print) > 200 && redAtFirstSpot(main, R.id.iv_pic_original) < 60);
        click(main.findViewById(R.id.rl_change));
        assertTrue(redAtFirstSpot(main, R.id.iv_pic_print) < 60 && redAtFirstSpot(main, R.id.iv_pic_original) > 200);

        click(main.findViewById(R.id.tv_compare));
        Intent result = waitForStart(main);
        assertEquals(CompareResultActivity.class.getName(), result.getComponent().getClassName());
        // getRotationMatrix2D at angle 0 and scale 1 is the identity [[1,0,0],[0,1,0]], matching
        // pictures that were not moved.
        assertMarked(Imgproc.getRotationMatrix2D(new Point(0, 0), 0, 1));
        // the marks are drawn on the print
        assertEquals(0, Color.red(AppApplication.getInstances().getImageError().getPixel((int) SPOTS[0].x, (int) SPOTS[0].y)));

        CompareResultActivity screen = Robolectric.buildActivity(CompareResultActivity.class, result).setup().get();
        // Saving toasts the path of the written file; the test reads the path back from the toast
        // to check the folder and that the saved picture keeps its 960 px width.
        click(screen.findViewById(R.id.tv_save));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("图片已保存至"));
        File saved = new File(toast.substring("图片已保存至".length()));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        assertEquals(960, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        // The result screen's compare button goes back to MainActivity and finishes the result
        // screen.
        click(screen.findViewById(R.id.tv_compare));
        assertEquals(MainActivity.class.getName(), waitForStart(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void photographedPrintIsAlignedAndMarked() throws Exception {
        MainActivity main = home("13800000002");
        // Mild noise on the original, and twice as much plus a brightness shift of 20 on the
        // print, so no pixels match exactly.
        Mat original = noisy(picture(true, false), 3, 0), print = new Mat();
        assertEquals(1, AppUtils.checkPic(original));
        // Rotation by 2 degrees about the picture centre (480, 270), then 10 px right and 8 px
        // down; BORDER_REPLICATE fills the uncovered edges with copies of the border pixels
        // instead of black.
        Mat warp = Imgproc.getRotationMatrix2D(new Point(480, 270), 2, 1);
        warp.put(0, 2, warp.get(0, 2)[0] + 10);
        warp.put(1, 2, warp.get(1, 2)[0] + 8);
        Imgproc.warpAffine(picture(true, true), print, warp, original.size(), Imgproc.INTER_LINEAR, Core.BORDER_REPLICATE);
        compare(main, write(noisy(print, 6, 20), "print"), write(original, "original"));
        assertEquals(CompareResultActivity.class.getName(), waitForStart(main).getComponent().getClassName());
        // The marks must lie where the warp carried each spot, so they are placed in the
        // photographed print's geometry, not the original's.
        assertMarked(warp);
    }

    @Test
    public void loginAndRemainingUsesAreCheckedBeforeComparing() throws Exception {
        MainActivity main = home(null);
        // Without a login, pressing compare leads to the login screen instead of a result.
        compare(main, write(picture(false, true), "print"), write(picture(false, false), "original"));
        assertEquals(UserLoginActivity.class.getName(), waitForStart(main).getComponent().getClassName());

        logIn(main, "13800000003");
        // Cleared first so that a result left over from an earlier attempt cannot satisfy the null
        // check below.
        AppApplication.getInstances().setImageError(null);
        click(main.findViewById(R.id.tv_compare));
        // This account gets the open-membership dialog instead of a comparison: no activity is
        // started and no error image is produced.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NeedOpenMemberDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(AppApplication.getInstances().getImageError());
        ShadowDialog.getLatestDialog().dismiss();

        // one use left: compared, the use deducted, then the result replaces home
        logIn(main, "13800000005");
        click(main.findViewById(R.id.tv_compare));
        assertEquals(CompareResultActivity.class.getName(), waitForStart(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertMarked(Imgproc.getRotationMatrix2D(new Point(0, 0), 0, 1));
    }
}
