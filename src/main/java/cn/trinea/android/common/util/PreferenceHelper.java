/*
 * Reads and writes strings and booleans in one private SharedPreferences file, whose name each
 * helper takes from PREFERENCE_NAME when it is built.
 */
package cn.trinea.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences named PREFERENCE_NAME, private mode. Set the name before the first helper is
 * built.
 */
public class PreferenceHelper {

    /**
     * Public and mutable, but read only in the constructor, so a change reaches only helpers built
     * afterwards.
     */
    public static String PREFERENCE_NAME = "TrineaAndroidCommon";

    private SharedPreferences settings;

    public PreferenceHelper(Context context) {
        settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean putString(String key, String value) {
        // Each put makes a new editor, and commit writes synchronously and returns whether the
        // write was stored.
        return settings.edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return settings.getString(key, defaultValue);
    }

    public boolean putBoolean(String key, boolean value) {
        return settings.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return settings.getBoolean(key, defaultValue);
    }
}
