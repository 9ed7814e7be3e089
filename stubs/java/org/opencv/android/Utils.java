// Stand-in for OpenCV's Android glue org.opencv.android.Utils, written from the app's callers:
// copies a Bitmap's pixels into an RGBA Mat (CV_8UC4) and a Mat (RGBA, RGB or grey) of the
// bitmap's size back into a mutable Bitmap.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        byte[] b = new byte[w * h * 4];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            b[i * 4] = (byte) (c >> 16);
            b[i * 4 + 1] = (byte) (c >> 8);
            b[i * 4 + 2] = (byte) c;
            b[i * 4 + 3] = (byte) (c >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, b);
    }

    // The Mat is CV_8UC4 (RGBA), CV_8UC3 (RGB) or CV_8UC1 (grey), of the bitmap's size.
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int cn = mat.channels();
        byte[] b = new byte[w * h * cn];
        mat.get(0, 0, b);
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int r = b[i * cn] & 0xff;
            int g = cn == 1 ? r : b[i * cn + 1] & 0xff;
            int bl = cn == 1 ? r : b[i * cn + 2] & 0xff;
            int a = cn == 4 ? b[i * cn + 3] & 0xff : 0xff;
            px[i] = a << 24 | r << 16 | g << 8 | bl;
        }
        bmp.setPixels(px, 0, w, 0, 0, w, h);
    }
}
