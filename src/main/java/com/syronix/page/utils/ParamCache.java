/*
 * Keeps a process-wide map of string parameters in a static field. The map is created lazily on
 * the first put and discarded by clear.
 */
package com.syronix.page.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class ParamCache {
    /**
     * Public and mutable; it is null before the first put and again after clear.
     */
    public static Map<String, String> cache;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void put(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 13990, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cache == null) {
            cache = new HashMap<>(5);
        }
        cache.put(key, value);
    }

    public static String get(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 13991, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns null when nothing is cached, when the key is absent, and also when the key was
        // stored with a null value.
        if (cache == null || cache.size() <= 0) {
            return null;
        }
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        return null;
    }

    public static void clear() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cache != null) {
            cache.clear();
            // Nulling the field after clearing it makes the next put allocate a fresh map with
            // capacity 5.
            cache = null;
        }
    }
}
