// Stand-in for OpenCV's Android glue org.opencv.android.OpenCVLoader, written from the app's
// callers: loads the host's OpenCV Java library (opencv_java460, Debian's libopencv406-jni).
package org.opencv.android;

import org.opencv.core.Core;

public class OpenCVLoader {

    // true when the library loaded
    public static boolean initDebug() {
        try {
            System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
