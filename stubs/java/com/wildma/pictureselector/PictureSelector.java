// Stand-in for the PictureSelector library (com.wildma.pictureselector), written from the app's
// callers: starts PictureSelectActivity for result from a fragment; the chosen picture's file path
// comes back in the PICTURE_PATH ("image_Path") extra. No cropping.
package com.wildma.pictureselector;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class PictureSelector {

    public static final String PICTURE_PATH = "image_Path";

    private final Fragment fragment;
    private final int requestCode;

    private PictureSelector(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Fragment fragment, int requestCode) {
        return new PictureSelector(fragment, requestCode);
    }

    // The crop settings are taken and ignored: the picture comes back as chosen.
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), PictureSelectActivity.class), requestCode);
    }
}
