/*
 * Writes debug-level lines under the "H5Plugin" tag; a null message logs as "null".
 */
package com.syronix.log;

import android.util.Log;

/**
 * Console log of the hybrid plugins, under one tag.
 */
public class LogUtils {

    private static final String TAG = "H5Plugin";

    private LogUtils() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
