/*
 * Wraps android.util.Log at four levels so that a message reaches logcat only when AppContext
 * reports a debug build and NATIVE_LOG is on; otherwise every call does nothing.
 */
package com.dradenor.yike.dot;

import android.util.Log;

import com.baidu.homework.base.AppContext;

public class DotLog {
    /**
     * Private and never reassigned in this class, so only the debug check decides whether anything
     * is logged.
     */
    private static boolean NATIVE_LOG = true;

    public static void i(String tag, String msg) {
        if (AppContext.isDebug() && NATIVE_LOG) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (AppContext.isDebug() && NATIVE_LOG) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (AppContext.isDebug() && NATIVE_LOG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (AppContext.isDebug() && NATIVE_LOG) {
            Log.e(tag, msg);
        }
    }
}
