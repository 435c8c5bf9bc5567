/*
 * Nothing is cached; each call asks the window manager or resources again, so the answers follow
 * rotation and window changes.
 */
package com.syronix.design.tint;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Screen facts the bottom sheet builder needs: whether a navigation bar takes part of the screen,
 * and its height.
 */
public class ScreenUtil {

    /**
     * True when the display is larger than the area the activity may use, which is what a
     * navigation bar takes.
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // Either dimension counts, so a bar at the side in landscape, with a real width of 2400
        // against a usable 2270, also gives true.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    /** The system's navigation bar height in pixels, 0 when the system names none. */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looked up by name because the dimension is in the platform's resources, not the app's R;
        // getIdentifier returns 0 when it is absent.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
