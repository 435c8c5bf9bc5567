/*
 * Tests a signal payload for a trace id with a plain text search rather than JSON parsing.
 */
package com.dradenor.yike.lib.performance.signal;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SignalUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isContainsTraceId(String data) {
        boolean contains = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 20294, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // Matches only the exact quoted key followed directly by a colon, so "\"traceId\" : 1" is
        // not found, while the key nested anywhere in the text is found.
        if (data.contains("\"traceId\":")) {
            contains = true;
        }
        return contains;
    }
}
