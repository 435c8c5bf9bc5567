/*
 * Static entry point for persistent key-value data, backed by one shared MmkvStore. It offers two
 * call styles. String-key methods always target the store's default name, and the method you call
 * decides whether the key is per-user (getUserBoolean, putUserString and so on). StorageKey
 * methods let the key supply its own namespace, user flag and fallback value. Every method first
 * offers the call to PatchProxy and returns the patched result when isSupported is true; otherwise
 * it delegates to the store.
 */
package com.syronix.common.datastorage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.kv.MmkvStore;
import com.syronix.common.datastorage.kv.NamespacedKvStore;
import com.syronix.common.datastorage.kv.StorageKey;

/**
 * 提供数据存储入口
 */
public class DataStorage {

    /**
     * Passed to every PatchProxy.proxy call below; the returned isSupported flag decides whether
     * the patched result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single store shared by all methods; creating it here initializes the MmkvStore class, which
     * runs its MMKV setup through AppContext.
     */
    private static final NamespacedKvStore store = new MmkvStore();

    public static boolean getBoolean(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 10282, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Reads the key without a user suffix from the default store; with no default passed to
        // the decode, an absent entry reads as false.
        return store.getBooleanFromNamespace(key, store.getStoreName(), false);
    }

    public static boolean getUserBoolean(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 10283, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // isUser true appends the current user id to the key, e.g. key "guide" with id 42 reads
        // "guide42", so each user has a separate flag.
        return store.getBooleanFromNamespace(key, store.getStoreName(), true);
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        // The boolean is boxed as a Byte of 1 or 0 before it goes to PatchProxy, as in the other
        // boolean-taking methods.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Byte((byte) (defaultValue ? 1 : 0))}, null, changeQuickRedirect, true, 10284, new Class[]{String.class, boolean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Reads the user-suffixed key and returns defaultValue when that entry is absent, so here
        // the caller chooses the fallback instead of getting false.
        return store.getBooleanWithFlag(key, store.getStoreName(), true, defaultValue);
    }

    public static String getString(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 10294, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Key without suffix in the default store; an absent entry yields the null that
        // decodeString returns.
        return store.getStringFromNamespace(key, store.getStoreName(), false);
    }

    public static void putUserBoolean(String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte((byte) (value ? 1 : 0))}, null, changeQuickRedirect, true, 10295, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Writes the user-suffixed name, the same entry getUserBoolean and getBooleanWithDefault
        // read for the current user id.
        store.putBooleanInNamespace(key, value, store.getStoreName(), true);
    }

    public static void putBoolean(String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte((byte) (value ? 1 : 0))}, null, changeQuickRedirect, true, 10296, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Writes the name without suffix that getBoolean(String) reads.
        store.putBooleanInNamespace(key, value, store.getStoreName(), false);
    }

    public static void putString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 10305, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Counterpart of getString(String): same store, no user suffix.
        store.putStringInNamespace(key, value, store.getStoreName(), false);
    }

    public static void putUserString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 10306, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Stored under key plus the current user id, so it is not visible through
        // getString(String).
        store.putStringInNamespace(key, value, store.getStoreName(), true);
    }

    public static boolean getBoolean(StorageKey key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 10309, new Class[]{StorageKey.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The StorageKey decides namespace, user suffix and fallback; when the entry is absent the
        // store returns key.getDefaultValue(), which must then be a non-null Boolean.
        return store.getBoolean(key);
    }

    public static int getInt(StorageKey key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 10310, new Class[]{StorageKey.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // As with getBoolean, a missing entry falls back to the key's default, which must be a
        // non-null Integer here.
        return store.getInt(key);
    }

    public static String getString(StorageKey key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 10314, new Class[]{StorageKey.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A missing entry returns the key's default, which may be null for strings.
        return store.getString(key);
    }

    public static <E> E getObject(StorageKey key, Class<E> clazz) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, clazz}, null, changeQuickRedirect, true, 10315, new Class[]{StorageKey.class, Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (E) proxyResult.result;
        }
        // Decodes stored JSON text into clazz, or returns the key's default unconverted when
        // nothing is stored.
        return store.getObject(key, clazz);
    }

    public static void putBoolean(StorageKey key, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte((byte) (value ? 1 : 0))}, null, changeQuickRedirect, true, 10316, new Class[]{StorageKey.class, boolean.class}, void.class).isSupported) {
            return;
        }
        store.putBoolean(key, value);
    }

    public static void putInt(StorageKey key, int value) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, null, changeQuickRedirect, true, 10317, new Class[]{StorageKey.class, int.class}, void.class).isSupported) {
            return;
        }
        store.putInt(key, value);
    }

    public static void putLong(StorageKey key, long value) {
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, null, changeQuickRedirect, true, 10318, new Class[]{StorageKey.class, long.class}, void.class).isSupported) {
            return;
        }
        store.putLong(key, value);
    }

    public static void putString(StorageKey key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 10321, new Class[]{StorageKey.class, String.class}, void.class).isSupported) {
            return;
        }
        store.putString(key, value);
    }

    public static void putObject(StorageKey key, Object value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 10322, new Class[]{StorageKey.class, Object.class}, void.class).isSupported) {
            return;
        }
        // A null value removes the entry instead of writing; anything else is stored as Gson JSON
        // text under the same resolved name.
        store.putObject(key, value);
    }

    public static boolean contains(StorageKey key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 10323, new Class[]{StorageKey.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only if the resolved name, including any user suffix, exists in the key's
        // namespace, so an entry written under another user id is not seen.
        return store.contains(key);
    }

}
