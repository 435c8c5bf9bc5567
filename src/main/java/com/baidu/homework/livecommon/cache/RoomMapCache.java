/*
 * Keeps one process-wide String-to-String map in a static field. getCacheMap returns that same
 * instance on each call, so every caller reads and writes shared entries, and it builds a new
 * empty map if the field is null.
 */
package com.baidu.homework.livecommon.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class RoomMapCache {
    private static HashMap<String, String> cacheMap = new HashMap<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HashMap<String, String> getCacheMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6734, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        HashMap<String, String> map = cacheMap;
        // If the field is null, a fresh map is stored back so later calls share it.
        if (map != null) {
            return map;
        }
        HashMap<String, String> newMap = new HashMap<>();
        cacheMap = newMap;
        return newMap;
    }
}
