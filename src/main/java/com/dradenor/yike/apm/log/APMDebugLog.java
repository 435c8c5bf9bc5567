/*
 * Thin static wrappers over android.util.Log at info, verbose, debug and error levels. They print
 * only when AppContext.isDebug() returns true, so builds where it returns false emit nothing
 * through them.
 */
package com.dradenor.yike.apm.log;

import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>Title: APMDebugLog</p>
 * <p>Description: APM中，统一处理需要输出日志的地方</p>
 */
public class APMDebugLog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public APMDebugLog() {
    }

    /**
     * Each wrapper first offers the call to PatchProxy; if a patch handles it, nothing is logged
     * here.
     */
    public static void i(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, (Object)null, changeQuickRedirect, true, 19320, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // The flag is queried on each call; callers still build the message string, for
            // example by concatenation, even when this check drops it.
            if (AppContext.isDebug()) {
                Log.i(tag, msg);
            }

        }
    }

    public static void v(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, (Object)null, changeQuickRedirect, true, 19321, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (AppContext.isDebug()) {
                Log.v(tag, msg);
            }

        }
    }

    public static void d(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, (Object)null, changeQuickRedirect, true, 19322, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (AppContext.isDebug()) {
                Log.d(tag, msg);
            }

        }
    }

    public static void e(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, (Object)null, changeQuickRedirect, true, 19323, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (AppContext.isDebug()) {
                // The switch manager logs through this level under the tag Grammy_APM.
                Log.e(tag, msg);
            }

        }
    }
}
