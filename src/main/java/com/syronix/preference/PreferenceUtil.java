/*
 * Reads and writes typed values in SharedPreferences files chosen per key. Each PrefKey constant
 * picks a file through its namespace and is stored under its own constant name. getPreferences
 * opens each namespace's file once and caches it. The getters use the key's default value only
 * when nothing is stored under that name.
 */
package com.syronix.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.export.AppContext;

public class PreferenceUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getDefaultValue must return the type that the matching getter casts to (Integer for getInt,
     * Boolean for getBoolean) or null.
     */
    public interface PrefKey {
        String getNameSpace();
        Object getDefaultValue();
    }

    /**
     * Keyed by namespace alone, so all keys that share a namespace share one SharedPreferences
     * instance.
     */
    private static ArrayMap<String, SharedPreferences> preferencesCache = new ArrayMap<>();

    // 键名取自枚举常量名，PrefKey 的实现须为枚举
    public static <T extends PrefKey> String keyName(T prefKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefKey}, null, changeQuickRedirect, true, 14424, new Class[]{PrefKey.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The stored key is the constant's declared name, so renaming a constant leaves its
        // earlier value under the old name.
        return ((Enum) prefKey).name();
    }

    private static <T extends PrefKey> SharedPreferences getPreferences(T prefKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefKey}, null, changeQuickRedirect, true, 14425, new Class[]{PrefKey.class}, SharedPreferences.class);
        if (proxyResult.isSupported) {
            return (SharedPreferences) proxyResult.result;
        }
        String nameSpace = prefKey.getNameSpace();
        SharedPreferences result = preferencesCache.get(nameSpace);
        if (result == null) {
            // Checked again under the lock so that two threads missing the cache at the same
            // moment still cache just one instance; putInt takes the same class lock.
            synchronized (PreferenceUtil.class) {
                if (preferencesCache.get(nameSpace) == null) {
                    // For namespace "user" the file name becomes
                    // "com.syronix.HybridPreferenceUtil.user"; MODE_MULTI_PROCESS asks Android to
                    // reload the file when another process has changed it.
                    result = AppContext.getContext().getSharedPreferences("com.syronix." + "HybridPreferenceUtil" + "." + prefKey.getNameSpace(), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                    preferencesCache.put(nameSpace, result);
                } else {
                    result = preferencesCache.get(nameSpace);
                }
            }
        }
        return result;
    }

    public static <T extends PrefKey> int getInt(T key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 14429, new Class[]{PrefKey.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        SharedPreferences sp = getPreferences(key);
        String keyName = keyName(key);
        int result;
        // contains() tells a stored 0 apart from an absent key: a stored 0 returns 0, an absent
        // key with default 5 returns 5, and an absent key with a null default returns 0.
        if (sp.contains(keyName)) {
            result = sp.getInt(keyName, 0);
        } else {
            Integer defaultValue = (Integer) key.getDefaultValue();
            result = defaultValue == null ? 0 : defaultValue;
        }
        return result;
    }

    public static synchronized <T extends PrefKey> void putInt(T key, int value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 14430, new Class[]{PrefKey.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences(key).edit();
        editor.putInt(keyName(key), value);
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // getInt right after this already sees the new value.
        editor.apply();
    }

    public static <T extends PrefKey> boolean getBoolean(T key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 14435, new Class[]{PrefKey.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        SharedPreferences sp = getPreferences(key);
        String keyName = keyName(key);
        boolean result;
        if (sp.contains(keyName)) {
            result = sp.getBoolean(keyName, false);
        } else {
            Boolean defaultBoolean = (Boolean) key.getDefaultValue();
            // Same fallback as getInt: a stored false wins over a true default, and a null default
            // gives false.
            result = defaultBoolean == null ? false : defaultBoolean;
        }
        return result;
    }

}
