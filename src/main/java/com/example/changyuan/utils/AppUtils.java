package com.example.changyuan.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import com.example.changyuan.widget.UserYszcDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;

import org.opencv.core.Mat;

public class AppUtils {

    /**
     * Share of the pixels that the single most frequent exact colour must cover for a picture to
     * count as electronic.
     */
    private static final double ELEC_COLOR_SHARE = 0.2;

    /**
     * This install's device id: a random UUID made on first use and kept in the preferences.
     */
    public static String getAppSign(Context context) {
        String uuid = SpUtils.getUUID();
        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            SpUtils.saveUUID(uuid);
        }
        return uuid;
    }

    /**
     * 获取版本名，取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 质量压缩：JPEG 质量每次降 10，直到约 100 KB（最低质量 10），再解码成新的 Bitmap
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.size() / 1024 > 100 && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    public static String getHtmlData(String bodyHTML) {
        return UserYszcDialog.getHtmlData(bodyHTML);
    }

    /**
     * 打开拨号界面，号码已填好
     */
    public static void callPhone(Context context, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);
    }

    /**
     * Returns bitmap scaled to exactly w x h as a new mutable ARGB_8888 bitmap, so callers can write
     * into it (Utils.matToBitmap).
     */
    public static Bitmap scaleMatrx(Bitmap bitmap, int w, int h) {
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Returns 0 for an electronic picture, 1 for a photograph or scan. Rule: electronic pictures
     * have large flat areas of one exact colour, so when the most frequent exact colour covers at
     * least ELEC_COLOR_SHARE (20%) of the pixels the picture is electronic; camera and scanner noise
     * keeps any single colour of a photograph far below that.
     */
    public static int checkPic(Mat mat) {
        int channels = mat.channels();
        byte[] data = new byte[(int) mat.total() * channels];
        mat.get(0, 0, data);
        int[] colors = new int[(int) mat.total()];
        for (int i = 0; i < colors.length; i++) {
            int p = i * channels;
            colors[i] = (data[p] & 0xff) << 16 | (data[p + 1] & 0xff) << 8 | (data[p + 2] & 0xff);
        }
        // After sorting, equal colours stand together: the longest run is the most frequent colour.
        Arrays.sort(colors);
        int maxRun = 0, run = 0;
        for (int i = 0; i < colors.length; i++) {
            run = i > 0 && colors[i] == colors[i - 1] ? run + 1 : 1;
            maxRun = Math.max(maxRun, run);
        }
        return maxRun >= colors.length * ELEC_COLOR_SHARE ? 0 : 1;
    }
}
