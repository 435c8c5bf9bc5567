/*
 * Limits an int to the range min to max; e.g. clamp(12, 0, 10) gives 10.
 */
package com.syronix.design.dialog.widget;

import com.meituan.robust.ChangeQuickRedirect;

public class MathUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    static int clamp(int value, int min, int max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }
}
