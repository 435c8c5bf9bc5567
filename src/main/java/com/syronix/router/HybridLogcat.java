/*
 * Static logging front end that sends debug and error messages, with or without a throwable, to
 * one Logger created under the tag HYBRID_SDK. Each method first passes its arguments and
 * changeQuickRedirect to PatchProxy.proxy. When that result is supported, the method returns
 * without logging; otherwise it hands the format and varargs unchanged to the logger.
 */
package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

public class HybridLogcat {

    private static final String TAG = "HYBRID_SDK";

    /**
     * Public, static and null until assigned; PatchProxy reads it at the start of every method
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once when the class loads and shared by all four methods.
     */
    private static final Logger sLogger = LoggerFactory.getLogger(TAG);

    public static void d(String format, Object... args) {
        // The varargs array goes in as a single element, matching the Object[].class entry in the
        // type array.
        if (PatchProxy.proxy(new Object[]{format, args}, null, changeQuickRedirect, true, 14782, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        sLogger.d(format, args);
    }

    public static void d(Throwable throwable, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{throwable, message, args}, null, changeQuickRedirect, true, 14783, new Class[]{Throwable.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        sLogger.d(throwable, message, args);
    }

    public static void e(String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{format, args}, null, changeQuickRedirect, true, 14784, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        sLogger.e(format, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{throwable, message, args}, null, changeQuickRedirect, true, 14785, new Class[]{Throwable.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        sLogger.e(throwable, message, args);
    }
}
