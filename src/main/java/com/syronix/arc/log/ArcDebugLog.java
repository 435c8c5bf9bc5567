/*
 * Wraps android.util.Log so that a tag and message reach logcat only in debug builds. Each level
 * method first offers the call to a registered patch. It then drops the message unless
 * AppContext.isDebug() returns true and NATIVE_LOG is set.
 */
package com.syronix.arc.log;

import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ArcDebugLog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private and never reassigned in this class, so it stays true and output depends only on the
     * debug check.
     */
    private static boolean NATIVE_LOG = true;

    /**
     * Nothing is formatted or stored when logging is off; the empty else-if branch is what
     * swallows the message.
     */
    public static void i(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 9609, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (!AppContext.isDebug() || !NATIVE_LOG) {
        } else {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 9610, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (!AppContext.isDebug() || !NATIVE_LOG) {
        } else {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 9611, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (!AppContext.isDebug() || !NATIVE_LOG) {
        } else {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 9612, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (!AppContext.isDebug() || !NATIVE_LOG) {
        } else {
            Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 9613, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (!AppContext.isDebug() || !NATIVE_LOG) {
        } else {
            Log.w(tag, msg);
        }
    }

    /**
     * Uses the same gate as the other levels, so even these reports are silent outside debug
     * builds.
     */
    public static void wtf(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 9614, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (!AppContext.isDebug() || !NATIVE_LOG) {
        } else {
            Log.wtf(tag, msg);
        }
    }
}
