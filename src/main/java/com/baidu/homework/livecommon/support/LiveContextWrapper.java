/*
 * Changes the given Resources' DisplayMetrics in place and returns the same object. Using the
 * shorter side keeps the density the same after rotation: a 1536 by 2048 pixel screen gives 1536 /
 * 375 = 4.096 and densityDpi 655.
 */
package com.baidu.homework.livecommon.support;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Pad adaptation: gives a page resources whose density lays out the shorter screen side as
 * DESIGN_WIDTH_DP wide, so phone layouts scale up on a tablet.
 */
public class LiveContextWrapper {
    private static final float DESIGN_WIDTH_DP = 375f;

    public static Resources getResources(Resources resources, Context context) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = Math.min(metrics.widthPixels, metrics.heightPixels) / DESIGN_WIDTH_DP;
        // Skips the write when the density already matches, or when the metrics report no size.
        if (density > 0 && metrics.density != density) {
            metrics.density = density;
            metrics.scaledDensity = density;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
        return resources;
    }
}
