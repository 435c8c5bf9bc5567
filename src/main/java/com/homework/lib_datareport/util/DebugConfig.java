/*
 * Decides whether the data-report library's debug output is on, and supplies the library version
 * string that the formatted log messages embed.
 */
package com.homework.lib_datareport.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DebugConfig {
    public static boolean enabled = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    public DebugConfig() {
    }

    public static boolean isDebugEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 8915, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // True if the enabled flag is set or the DATAREPORT tag is loggable at VERBOSE, which lets
        // output be switched on without changing code.
        return enabled || Log.isLoggable("DATAREPORT", Log.VERBOSE);
    }

    public static final String getVersion() {
        return "0.1.1.1";
    }
}
