/*
 * Parses JSON into a given class with a new Gson for each call, first offering the call to a patch
 * hook that may return the result in its place.
 */
package com.syronix.url;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
public class GsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null on a null class, a null or empty string, or any parse failure, so callers get
     * null instead of an exception.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, cls}, null, changeQuickRedirect, true, 15204, new Class[]{String.class, Class.class}, Object.class);
        if (proxyResult.isSupported) {
            // The hook's result is cast without a check, so a wrong type fails only where the
            // caller uses it.
            return (T) proxyResult.result;
        }
        // Checked only after the patch hook, so an installed patch also sees null and empty input.
        if (cls == null || json == null || json.length() == 0) {
            return null;
        }
        // Catching Throwable turns errors as well as exceptions into null.
        try {
            return new Gson().fromJson(json, cls);
        } catch (Throwable e) {
            return null;
        }
    }
}
