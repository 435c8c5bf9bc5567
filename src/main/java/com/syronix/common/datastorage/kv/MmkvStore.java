/*
 * Implements both store interfaces on MMKV, opening every namespace in multi-process mode and
 * using the default store id when a namespace is null or empty. Static initialization places
 * MMKV's root under the app files directory before any instance exists. Two key forms reach the
 * same entries. String-key methods take the store id and user flag as arguments and pass the key
 * through withUserSuffix. StorageKey methods read both from the key and go through resolveKey.
 * Both append the current user id the same way. Typed getters check presence first so a missing
 * entry yields the key's default, and objects are kept as Gson JSON strings.
 */
package com.syronix.common.datastorage.kv;

import android.text.TextUtils;

import com.baidu.homework.common.net.response.json.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mmkv.MMKV;
import com.syronix.common.datastorage.AppContext;

/**
 * 基于 MMKV 的键值存储实现，以多进程模式打开
 */
public class MmkvStore implements NamespacedKvStore, KeyValueStore {

    /**
     * Hook field consulted by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only after MMKV.initialize returns without throwing; initMmkv is called only from the
     * static block, so this stays false if that single attempt fails.
     */
    private static boolean initialized;
    /**
     * Store id used for null or empty namespaces and reported by getStoreName.
     */
    private static String defaultStoreId = "InterProcessKV";

    static {
        // Runs once during class initialization, before the first instance is created or a static
        // method such as remove is used.
        initMmkv();
    }

    private static void initMmkv() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10324, new Class[0], void.class).isSupported) {
            return;
        }
        if (!initialized) {
            try {
                // MMKV files go in the mmkv folder under the app files directory, and native
                // library loading is routed through the LibLoader below.
                MMKV.initialize(AppContext.getApplication().getFilesDir().getAbsolutePath() + "/mmkv", new MMKV.LibLoader() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void loadLibrary(String libName) {
                        if (PatchProxy.proxy(new Object[]{libName}, this, changeQuickRedirect, false, 10360, new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        // ReLinker loads the named native library using the application context.
                        com.getkeepsafe.relinker.ReLinker.loadLibrary(AppContext.getApplication(), libName);
                    }
                });
                initialized = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static MMKV getMmkv(String storeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{storeId}, null, changeQuickRedirect, true, 10326, new Class[]{String.class}, MMKV.class);
        if (proxyResult.isSupported) {
            return (MMKV) proxyResult.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so both map to the default store; a
        // StorageKey whose namespace is empty shares the store used by the String-key methods.
        return MMKV.mmkvWithID(TextUtils.isEmpty(storeId) ? defaultStoreId : storeId, MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public boolean getBooleanFromNamespace(String key, String storeId, boolean isUser) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, storeId, new Byte((byte) (isUser ? 1 : 0))}, this, changeQuickRedirect, false, 10327, new Class[]{String.class, String.class, boolean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // No default is given, so a missing entry decodes as false.
        return getMmkv(storeId).decodeBool(withUserSuffix(key, isUser));
    }

    @Override
    public boolean getBooleanWithFlag(String key, String storeId, boolean isUser, boolean defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, storeId, new Byte((byte) (isUser ? 1 : 0)), new Byte((byte) (defaultValue ? 1 : 0))}, this, changeQuickRedirect, false, 10328, new Class[]{String.class, String.class, boolean.class, boolean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Missing entry returns the caller's defaultValue rather than false.
        return getMmkv(storeId).decodeBool(withUserSuffix(key, isUser), defaultValue);
    }

    @Override
    public String getStringFromNamespace(String key, String storeId, boolean isUser) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, storeId, new Byte((byte) (isUser ? 1 : 0))}, this, changeQuickRedirect, false, 10333, new Class[]{String.class, String.class, boolean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns null when the suffixed name is absent.
        return getMmkv(storeId).decodeString(withUserSuffix(key, isUser));
    }

    @Override
    public void putBooleanInNamespace(String key, boolean value, String storeId, boolean isUser) {
        if (PatchProxy.proxy(new Object[]{key, new Byte((byte) (value ? 1 : 0)), storeId, new Byte((byte) (isUser ? 1 : 0))}, this, changeQuickRedirect, false, 10334, new Class[]{String.class, boolean.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Writes the same suffixed name that getBooleanFromNamespace and getBooleanWithFlag read.
        getMmkv(storeId).encode(withUserSuffix(key, isUser), value);
    }

    @Override
    public void putStringInNamespace(String key, String value, String storeId, boolean isUser) {
        if (PatchProxy.proxy(new Object[]{key, value, storeId, new Byte((byte) (isUser ? 1 : 0))}, this, changeQuickRedirect, false, 10339, new Class[]{String.class, String.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Writes the same suffixed name that getStringFromNamespace reads.
        getMmkv(storeId).encode(withUserSuffix(key, isUser), value);
    }

    @Override
    public boolean getBoolean(StorageKey key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10341, new Class[]{StorageKey.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The presence check comes first because decodeBool alone cannot tell a stored false from
        // a missing key; the default must be a non-null Boolean or the unboxing cast throws.
        if (!contains(key)) {
            return (Boolean) key.getDefaultValue();
        }
        return getMmkv(key.getNameSpace()).decodeBool(resolveKey(key));
    }

    @Override
    public int getInt(StorageKey key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10342, new Class[]{StorageKey.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Without this check a stored 0 and a missing key would look the same; the default must be
        // a non-null Integer.
        if (!contains(key)) {
            return (Integer) key.getDefaultValue();
        }
        return getMmkv(key.getNameSpace()).decodeInt(resolveKey(key));
    }

    @Override
    public String getString(StorageKey key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10346, new Class[]{StorageKey.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The default is returned as is, so null is allowed here.
        if (!contains(key)) {
            return (String) key.getDefaultValue();
        }
        return getMmkv(key.getNameSpace()).decodeString(resolveKey(key));
    }

    @Override
    public <E> E getObject(StorageKey key, Class<E> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, cls}, this, changeQuickRedirect, false, 10347, new Class[]{StorageKey.class, Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (E) proxyResult.result;
        }
        Object result;
        // Resolved once and reused for both the presence check and the read, so both use the same
        // user id.
        String backKey = resolveKey(key);
        if (getMmkv(key.getNameSpace()).containsKey(backKey)) {
            String json = getMmkv(key.getNameSpace()).decodeString(backKey, null);
            // Gson parses the text into cls; text that does not parse as cls makes fromJson throw
            // JsonSyntaxException.
            result = GsonProvider.getGson().fromJson(json, cls);
        } else {
            // The default is returned unconverted, so it must already be an E or null for the cast
            // below to hold.
            result = key.getDefaultValue();
        }
        return (E) result;
    }

    @Override
    public void putBoolean(StorageKey key, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte((byte) (value ? 1 : 0))}, this, changeQuickRedirect, false, 10348, new Class[]{StorageKey.class, boolean.class}, void.class).isSupported) {
            return;
        }
        getMmkv(key.getNameSpace()).encode(resolveKey(key), value);
    }

    @Override
    public void putInt(StorageKey key, int value) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 10349, new Class[]{StorageKey.class, int.class}, void.class).isSupported) {
            return;
        }
        getMmkv(key.getNameSpace()).encode(resolveKey(key), value);
    }

    @Override
    public void putLong(StorageKey key, long value) {
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 10350, new Class[]{StorageKey.class, long.class}, void.class).isSupported) {
            return;
        }
        getMmkv(key.getNameSpace()).encode(resolveKey(key), value);
    }

    @Override
    public void putString(StorageKey key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 10353, new Class[]{StorageKey.class, String.class}, void.class).isSupported) {
            return;
        }
        getMmkv(key.getNameSpace()).encode(resolveKey(key), value);
    }

    @Override
    public void putObject(StorageKey key, Object value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 10354, new Class[]{StorageKey.class, Object.class}, void.class).isSupported) {
            return;
        }
        if (value == null) {
            // Clearing the entry means a later getObject falls back to the key's default.
            remove(key);
        } else {
            // Stored as a JSON string, e.g. an object whose only field count is 3 becomes
            // {"count":3}, which getString on the same key also returns.
            String json = GsonProvider.getGson().toJson(value);
            putString(key, json);
        }
    }

    @Override
    public boolean contains(StorageKey key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10355, new Class[]{StorageKey.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Checks the resolved name, so for user keys presence depends on the current user id.
        return getMmkv(key.getNameSpace()).contains(resolveKey(key));
    }

    /**
     * Static, so it can run without an instance; deletes the resolved name, including any user
     * suffix, from the key's namespace.
     */
    public static void remove(StorageKey key) {
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 10356, new Class[]{StorageKey.class}, void.class).isSupported) {
            return;
        }
        getMmkv(key.getNameSpace()).remove(resolveKey(key));
    }

    @Override
    public String getStoreName() {
        // DataStorage passes this id as storeId on every String-key call.
        return defaultStoreId;
    }

    private static String resolveKey(StorageKey key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 10357, new Class[]{StorageKey.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // User keys append the id with no separator: key "theme" with id 42 gives "theme42".
        if (key.isUser()) {
            return key.getKey() + getUserId();
        } else {
            return key.getKey();
        }
    }

    public static String withUserSuffix(String key, boolean isUser) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Byte((byte) (isUser ? 1 : 0))}, null, changeQuickRedirect, true, 10358, new Class[]{String.class, boolean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Uses the same suffix rule as resolveKey, so a StorageKey and a String key with the same
        // name, namespace and user flag address one entry.
        return isUser ? key + getUserId() : key;
    }

    private static long getUserId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10359, new Class[0], long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        // Read on every call, so the suffix follows the id AppContext reports at that moment;
        // after the id changes, user keys point at different entries.
        return AppContext.getUid();
    }
}
