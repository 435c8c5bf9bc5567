/*
 * Logs at info level under one fixed tag; String.valueOf turns a null message into "null".
 */
package com.baidu.homework.imsdk.common;

import android.util.Log;

/** The log of the messaging code. */
public class ImLogger {
    private static final String TAG = "ImLogger";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
