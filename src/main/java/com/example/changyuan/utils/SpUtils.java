/*
 * Static accessors that read and write login details and app-state flags through the helper
 * returned by AppApplication.getPreferenceHelper(), each under a fixed string key. Username and
 * password saved here are what checkUser later tests. clearLogin blanks only the token and cookie,
 * so the username, password and phone stay stored. Missing string entries read back as empty
 * strings, and the first-launch flag reads back as true.
 */
package com.example.changyuan.utils;

import android.text.TextUtils;

import com.example.changyuan.AppApplication;

public class SpUtils {

    /**
     * Returns true only when both the stored username and password are non-empty; a never-saved
     * entry reads as "", so a fresh install counts as not logged in.
     */
    public static boolean checkUser(){
        if (TextUtils.isEmpty(getUserName())||TextUtils.isEmpty(getPwd())){
            return false;
        }
        return true;

    }

    /**
     * Writes empty strings instead of removing the keys, so getToken and getCookie afterwards
     * return "" just as if nothing had been saved; checkUser can still return true after this.
     */
    public static void clearLogin(){
        AppApplication.getPreferenceHelper().putString("token", "");
        AppApplication.getPreferenceHelper().putString("cookie", "");
    }

    public static void saveUserName(String username) {
        AppApplication.getPreferenceHelper().putString("username", username);
    }

    public static String getUserName() {
        return AppApplication.getPreferenceHelper().getString("username", "");
    }

    public static void saveUserPhone(String userphone) {
        AppApplication.getPreferenceHelper().putString("userphone", userphone);
    }

    public static String getUserPhone() {
        return AppApplication.getPreferenceHelper().getString("userphone", "");
    }

    public static void savePwd(String pwd) {
        AppApplication.getPreferenceHelper().putString("pass_word", pwd);
    }

    public static String getPwd() {
        return AppApplication.getPreferenceHelper().getString("pass_word", "");
    }

    public static void saveToken(String token) {
        AppApplication.getPreferenceHelper().putString("token", token);
    }

    public static String getToken() {
        return AppApplication.getPreferenceHelper().getString("token", "");
    }

    public static void saveCookie(String cookie) {
        AppApplication.getPreferenceHelper().putString("cookie", cookie);
    }

    public static String getCookie() {
        return AppApplication.getPreferenceHelper().getString("cookie", "");
    }

    public static void saveUUID(String uuid) {
        AppApplication.getPreferenceHelper().putString("UUID", uuid);
    }

    public static String getUUID() {
        return AppApplication.getPreferenceHelper().getString("UUID", "");
    }

    public static void saveFirstIn(boolean isFirstIn) {
        AppApplication.getPreferenceHelper().putBoolean("first", isFirstIn);
    }

    /**
     * Defaults to true when never written, so each launch sees true until saveFirstIn(false) has
     * been called.
     */
    public static boolean getFirstIn() {
        return AppApplication.getPreferenceHelper().getBoolean("first", true);
    }
}
