package com.example.changyuan.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every live BaseActivity and BaseFragmentActivity (added in onCreate, removed in onDestroy)
 * so that screens can be closed from anywhere.
 */
public class ActivityCollector {

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // A copy is walked, so an activity destroyed during the loop cannot break it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Finishes every live activity of exactly this class.
     */
    public static void finishActivityclass(Class<?> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == clazz && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
