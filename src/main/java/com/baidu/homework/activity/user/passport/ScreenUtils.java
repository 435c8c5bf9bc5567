/*
 * Answers layout questions about the current screen from the activity's configuration.
 */
package com.baidu.homework.activity.user.passport;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Screen facts for the passport views.
 */
public class ScreenUtils {

    /** A tablet: the screen's smaller side is at least 600dp. */
    public static boolean isPad(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        // The smallest width does not change with orientation. For example, a phone whose smaller
        // side is 411dp is never a pad, and a tablet at 768dp always is.
        return config.smallestScreenWidthDp >= 600;
    }
}
