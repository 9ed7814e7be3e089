package com.example.changyuan.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class MarketUtil {

    /**
     * 跳转到应用市场的详情页
     *
     * @param appPackage    要查看的应用包名
     * @param marketPackage 应用市场包名，为空时由系统选择
     */
    public static void toMarket(Context context, String appPackage, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        if (!TextUtils.isEmpty(marketPackage)) {
            // With a package set, the intent does not fall back to other stores when that one is
            // missing.
            intent.setPackage(marketPackage);
        }
        // Needed when context is not an activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BaseToast.showToast(context, "未找到应用市场");
        }
    }
}
