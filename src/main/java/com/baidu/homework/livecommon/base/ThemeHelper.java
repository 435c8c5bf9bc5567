/*
 * Null-safe: a null activity is skipped, and any other goes straight to
 * EyeProtectUtils.applyEyeProtect.
 */
package com.baidu.homework.livecommon.base;

import android.app.Activity;

/**
 * Applies the current page look (eye protection on or off) to an activity at once.
 */
public class ThemeHelper {

    public static void apply(Activity activity) {
        if (activity != null) {
            EyeProtectUtils.applyEyeProtect(activity);
        }
    }
}
