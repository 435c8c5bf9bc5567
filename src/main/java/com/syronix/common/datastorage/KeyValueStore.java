/*
 * Wraps one multi-process MMKV instance, set up on class load under the app's files directory,
 * with typed accessors. Most keys get the current uid appended so that each user sees separate
 * values; the global string methods skip that suffix. AppContext.init must have run before this
 * class is first touched, because the static block reads the application.
 */
package com.syronix.common.datastorage;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;

public class KeyValueStore {
    static {
        initMmkv();
    }

    private static boolean initialized;

    /**
     * Only the static block calls this, so a failure is printed and never retried, and initialized
     * stays false.
     */
    private static void initMmkv() {
        if (initialized) {
            return;
        }
        try {
            String rootDir = AppContext.getApplication().getFilesDir().getAbsolutePath() + "/mmkv";
            MMKV.initialize(rootDir, new MMKV.LibLoader() {
                @Override
                public void loadLibrary(String libName) {
                    ReLinker.loadLibrary(AppContext.getApplication(), libName);
                }
            });
            initialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static MMKV getMMKV() {
        return MMKV.mmkvWithID("LiveKV", MMKV.MULTI_PROCESS_MODE);
    }


    public interface DefaultProvider {
        Object getDefaultValue();
    }

    /**
     * Returns the stored bool if present. Otherwise the key must implement DefaultProvider, and a
     * null default gives false.
     */
    public static <T extends Enum<T>> boolean getBoolean(T key) {
        String prefKey = getUserKey(key);

        if (getMMKV().containsKey(prefKey)) {
            return getMMKV().decodeBool(prefKey);
        } else {
            Object def = ((DefaultProvider) key).getDefaultValue();
            return def != null ? (Boolean) def : false;
        }
    }

    public static <T extends Enum<T>> void putBoolean(final T key, final boolean value) {
        getMMKV().encode(getUserKey(key), value);
    }

    private static long getUserId(){
        return AppContext.getUid();
    }
    /**
     * For a constant THEME and uid 42 this yields THEME42; the string-keyed methods below apply
     * the same suffix.
     */
    public static <T extends Enum<T>> String getUserKey(T key) {
        return key.name() + getUserId();
    }

    public static int getInt(String key) {
        return getMMKV().decodeInt(key + getUserId());
    }

    public static void putInt(String key, final int value) {
        getMMKV().encode(key + getUserId(), value);
    }


    public static String getStringWithUser(String key) {
        return getMMKV().decodeString(key + getUserId());
    }

    public static String getGlobalString(String key) {
        return getMMKV().decodeString(key);
    }


    public static void putStringWithUser(final String key, final String value) {
        getMMKV().encode(key + getUserId(), value);
    }


    public static void putGlobalString(final String key, final String value) {
        getMMKV().encode(key, value);
    }

    public static void removeWithUser(String key) {
        getMMKV().remove(key + getUserId());
    }
}
