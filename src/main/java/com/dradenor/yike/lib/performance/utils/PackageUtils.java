/*
 * Reads this app's display label and versionName from PackageManager, giving the empty string for
 * a null Context or a missing value.
 */
package com.dradenor.yike.lib.performance.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的名称与版本号, 取不到时为空串
 */
public class PackageUtils {

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        // The label is resolved from this app's own ApplicationInfo, so it is the app's label, not
        // a package name.
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // Flags 0 asks for no extra package data; the checked NameNotFoundException maps to
            // the empty string like a null versionName.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
