/*
 * Gives a view group equal left and right padding, scaled by a ratio that must lie strictly
 * between 0 and 1, and sets its vertical padding to zero. A non-positive ratio is replaced by the
 * one HybridManager's router provides.
 */
package com.syronix.page.utils;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.HybridManager;

public class ViewPaddingUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setHorizontalPadding(ViewGroup g, int padding, float screenRatio) {
        if (PatchProxy.proxy(new Object[]{g, new Integer(padding), new Float(screenRatio)}, null, changeQuickRedirect, true, 13994, new Class[]{ViewGroup.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (screenRatio <= 0.0f) {
            screenRatio = HybridManager.getInstance().getRouter().getPaddingRatio();
        }
        // ratios outside (0, 1) have no effect
        if (screenRatio <= 0.0f || screenRatio >= 1.0f) {
            return;
        }
        // The compound assignment multiplies in float and truncates back to int: 30 with ratio 0.5
        // gives 15, and 1 with ratio 0.5 gives 0, which the next check skips.
        padding *= screenRatio;
        if (g != null && padding > 0) {
            // Top and bottom are set to 0, which replaces any vertical padding the view already
            // had.
            g.setPadding(padding, 0, padding, 0);
        }
    }
}
