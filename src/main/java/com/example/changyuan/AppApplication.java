/*
 * The Application subclass publishes itself and its application context in static fields set in
 * onCreate, and lazily creates one shared PreferenceHelper. Static getters return null until
 * onCreate has run.
 */
package com.example.changyuan;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;

import cn.trinea.android.common.util.PreferenceHelper;

public class AppApplication extends Application {
    private static Context context;
    private static AppApplication instances;
    private static PreferenceHelper preferenceHelper;
    public Bitmap imageError;

    public Bitmap getImageError() {
        return imageError;
    }

    public void setImageError(Bitmap imageError) {
        this.imageError = imageError;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // Builds a VmPolicy with no detections enabled and installs it, replacing the process
            // VM policy on API 24 and up.
            StrictMode.setVmPolicy(builder.build());
        }
        context = getApplicationContext();
        instances = this;

    }

    public static Context getAppContext() {
        return context;
    }
    public static AppApplication getInstances() {
        return instances;
    }

    public static PreferenceHelper getPreferenceHelper(){
        // Locking on the class means concurrent first calls still create only one helper.
        synchronized(AppApplication.class) {
            if (preferenceHelper == null) {
                // The name is a static field, so setting it here changes it process-wide before
                // the helper is built with the application context, which must already be set by
                // onCreate.
                PreferenceHelper.PREFERENCE_NAME="i_job_sp";
                preferenceHelper = new PreferenceHelper(context);
            }
            return preferenceHelper;
        }
    }

}
