/*
 * Writes the data-report library's debug and error messages to Logcat, but only while debug output
 * is on. Every public method first lets PatchProxy take the call, then checks isEnabled, which
 * repeats DebugConfig's test of the enabled flag and the DATAREPORT VERBOSE level. The formatted
 * variants prefix the message with the library version and a sub-tag.
 */
package com.homework.lib_datareport.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DebugLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DebugLog() {
    }

    public static void debug(String tag, String message) {
        // When PatchProxy reports the call as supported, it has handled it and nothing is logged
        // here.
        if (!PatchProxy.proxy(new Object[]{tag, message}, (Object) null, changeQuickRedirect, true, 8933, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (isEnabled()) {
                Log.d(tag, message);
            }
        }
    }

    public static void debugFormatted(String tag, String subTag, String message) {
        if (!PatchProxy.proxy(new Object[]{tag, subTag, message}, (Object) null, changeQuickRedirect, true, 8934, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            if (isEnabled()) {
                Log.d(tag, String.format("❖ %s/%s  ❖  %s", DebugConfig.getVersion(), subTag, message));
            }
        }
    }

    public static void error(String tag, String message) {
        if (!PatchProxy.proxy(new Object[]{tag, message}, (Object) null, changeQuickRedirect, true, 8939, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (isEnabled()) {
                Log.e(tag, message);
            }
        }
    }

    public static void errorFormatted(String tag, String subTag, String message) {
        if (!PatchProxy.proxy(new Object[]{tag, subTag, message}, (Object) null, changeQuickRedirect, true, 8940, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            if (isEnabled()) {
                Log.e(tag, String.format("❖ %s/%s  ❖  %s", DebugConfig.getVersion(), subTag, message));
            }
        }
    }

    /**
     * Produces the same debug-level output as debugFormatted.
     */
    public static void debugTagged(String tag, String subTag, String message) {
        if (!PatchProxy.proxy(new Object[]{tag, subTag, message}, (Object) null, changeQuickRedirect, true, 8941, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            if (isEnabled()) {
                Log.d(tag, String.format("❖ %s/%s  ❖  %s", DebugConfig.getVersion(), subTag, message));
            }
        }
    }

    private static boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 8943, new Class[0], Boolean.TYPE);
        // The check runs on every call rather than being cached, so changing the enabled flag or
        // the log level takes effect on the next message.
        return proxy.isSupported ? (Boolean) proxy.result : DebugConfig.enabled || Log.isLoggable("DATAREPORT", Log.VERBOSE);
    }
}
