/*
 * Reads pixel dimensions from the context's resources and launches ACTION_VIEW intents for links.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

/** The screen's size in pixels, and opening a link in the system browser. */
public class ScreenInstallHelper {

    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Values come from the resources' current display metrics, so width and height follow the
        // configuration's orientation.
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** Opens the url with the system's browser; false when nothing can open it. */
    public static boolean openUrl(String url, Activity activity) {
        if (url == null || url.length() == 0 || activity == null) {
            return false;
        }
        try {
            // Starting from an activity needs no new-task flag; when no app handles the link, the
            // ActivityNotFoundException is caught below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
