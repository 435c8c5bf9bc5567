/*
 * Writes error and warning lines to the Android log under the "Hybrid" tag; a null message is
 * logged as the text "null".
 */
package com.syronix.hybrid.util;

import android.util.Log;

/**
 * Console log of the hybrid SDK, under one tag.
 */
public class HybridLogUtils {

    private static final String TAG = "Hybrid";

    private HybridLogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
