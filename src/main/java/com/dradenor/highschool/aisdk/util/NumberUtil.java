/*
 * Converts an integer amount into its absolute fraction of a whole, and a fraction back into an
 * absolute integer amount.
 */
package com.dradenor.highschool.aisdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NumberUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static float formatPercent(int percent, int full) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(percent), new Integer(full)}, null, changeQuickRedirect, true, 16258, new Class[]{Integer.TYPE, Integer.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        // Float division does not throw, so a full of 0 gives Infinity or NaN; 30 of 120 gives
        // 0.25, and so does -30 because of abs.
        return Math.abs((percent * 1.0f) / full);
    }

    public static int parseData(float percent, int full) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(percent), new Integer(full)}, null, changeQuickRedirect, true, 16259, new Class[]{Float.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The cast truncates toward zero: 0.25 of 120 gives 30, and 0.333 of 100 gives 33.
        return (int) Math.abs(percent * full);
    }

}
