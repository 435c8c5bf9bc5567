/*
 * Typed get/set helpers for preference keys described by DefaultValueInterface enums. Every setter
 * writes to DataStorage; each value getter reads DataStorage first and, when the key is absent
 * there, falls back to a per-namespace SharedPreferences file. A value found in that file is
 * copied into DataStorage and, for all getters but getObject, deleted from the file, so each such
 * entry moves over on its first read; otherwise the key's default is returned without being
 * stored. SharedPreferences instances are cached per namespace, and every public static method
 * first offers its call to PatchProxy, returning the redirected result when one is supported.
 */
package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.datastorage.kv.StorageKey;

import java.util.LinkedHashSet;
import java.util.Set;

public class LivePreferenceUtils {

    /**
     * Contract for a storage key: an enum constant supplying its default value and namespace;
     * getKey defaults to the constant's name, or "" for a non-enum implementation, and isUser
     * defaults to false.
     */
    public interface DefaultValueInterface extends StorageKey {
        Object getDefaultValue();
        String getNameSpace();

        default boolean isUser(){
            return false;
        }

        default String getKey() {
            if (this instanceof Enum) {
                return ((Enum) this).name();
            }
            return "";
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    // 按命名空间缓存SharedPreferences对象的内存缓存

    private static ArrayMap<String, SharedPreferences> preferencesCache = new ArrayMap<>();

    /**
     * The fallback file's key is the constant's enum name, e.g. KEY_RC4_LIVE_VERSION; the cast
     * requires an enum implementation and throws ClassCastException otherwise, unlike getKey,
     * which returns an empty string.
     */
    public static <T extends DefaultValueInterface> String getPreferenceKey(T preference) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{preference}, null, changeQuickRedirect, true, 7553, new Class[]{DefaultValueInterface.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return ((Enum)preference).name();
    }




    /**
     * Returns the fallback file for the key's namespace, opening it once and caching it; the file
     * name is a fixed prefix followed by the namespace, so all LiveRC4Preference keys share the
     * file ending in "LiveRC4Preference".
     */
    public static <T extends DefaultValueInterface> SharedPreferences getSharedPreferences(T preference) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{preference}, null, changeQuickRedirect, true, 7554, new Class[]{DefaultValueInterface.class}, SharedPreferences.class);
        if (proxyResult.isSupported) {
            return (SharedPreferences) proxyResult.result;
        }

        String namespace = preference.getNameSpace();
        SharedPreferences sharedPreferences = preferencesCache.get(namespace);
        if (sharedPreferences == null) {
            // On a cache miss the lookup is repeated under the class lock, so two threads missing
            // together open and store only one instance, and the second reuses the first's.
            synchronized (LivePreferenceUtils.class) {
                if (preferencesCache.get(namespace) == null) {
                    sharedPreferences = LiveCommonManager.getApplication().getSharedPreferences("com.baidu.homework.LivePreference." + preference.getNameSpace(), Context.MODE_MULTI_PROCESS);
                    preferencesCache.put(namespace, sharedPreferences);
                } else {
                    sharedPreferences = preferencesCache.get(namespace);
                }

            }
        }
        return sharedPreferences;
    }

    /**
     * Synchronized static methods lock LivePreferenceUtils.class, the same monitor as the block in
     * getSharedPreferences; setBoolean, setStringSet and setObject are not declared synchronized.
     */
    public synchronized static <T extends DefaultValueInterface> void setLong(T preference, long value) {
        if (PatchProxy.proxy(new Object[]{preference,value}, null, changeQuickRedirect, true, 7556, new Class[]{DefaultValueInterface.class,long.class}, Void.TYPE).isSupported) {
            return;
        }
        DataStorage.putLong(preference,value);
    }

    public synchronized static <T extends DefaultValueInterface> void setInt(T preference, int value) {
        if (PatchProxy.proxy(new Object[]{preference,value}, null, changeQuickRedirect, true, 7559, new Class[]{DefaultValueInterface.class,int.class}, Void.TYPE).isSupported) {
            return;
        }
        DataStorage.putInt(preference,value);
    }

    public static <T extends DefaultValueInterface> int getInt(T preference) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{preference}, null, changeQuickRedirect, true, 7558, new Class[]{DefaultValueInterface.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if(DataStorage.contains(preference)){
            return DataStorage.getInt(preference);
        }else{
            SharedPreferences sharedPreferences = getSharedPreferences(preference);
            String key = getPreferenceKey(preference);
            int value;
            if (sharedPreferences.contains(key)) {
                value = sharedPreferences.getInt(key, 0);
                // Written to DataStorage before the fallback entry is removed, so an interruption
                // between the two steps leaves a copy rather than none; later calls take the
                // DataStorage branch.
                setInt(preference,value);
                remove(preference);
            } else {
                Object defaultValue = preference.getDefaultValue();
                // A null default gives 0; a non-null default must be an Integer, e.g.
                // KEY_RC4_LIVE_VERSION yields 0, whereas calling this with KEY_RC4_DATA_MIGRATIONS
                // (Boolean false) throws ClassCastException. The default is returned but not
                // stored.
                value = defaultValue != null ? (Integer) defaultValue : 0;
            }
            return value;
        }
    }

    public synchronized static <T extends DefaultValueInterface> void setString(T preference, String value) {
        if (PatchProxy.proxy(new Object[]{preference,value}, null, changeQuickRedirect, true, 7562, new Class[]{DefaultValueInterface.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        DataStorage.putString(preference,value);
    }

    public static <T extends DefaultValueInterface> String getString(T preference) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{preference}, null, changeQuickRedirect, true, 7561, new Class[]{DefaultValueInterface.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if(DataStorage.contains(preference)){
            return DataStorage.getString(preference);
        }else{
            SharedPreferences sharedPreferences = getSharedPreferences(preference);
            String key = getPreferenceKey(preference);
            String value;
            if (sharedPreferences.contains(key)) {
                value = sharedPreferences.getString(key, null);
                setString(preference,value);
                remove(preference);
            } else {
                Object defaultValue = preference.getDefaultValue();
                // Unlike getInt, a missing default stays null rather than becoming an empty value.
                value = defaultValue != null ? (String) defaultValue : null;
            }
            return value;
        }
    }

    public static <T extends DefaultValueInterface> void setBoolean(T preference, boolean value) {
        // The boolean is boxed as a Byte, 1 or 0, in the argument array passed to the redirect.
        if (PatchProxy.proxy(new Object[]{preference, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7565, new Class[]{DefaultValueInterface.class,boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        DataStorage.putBoolean(preference,value);
    }

    public static <T extends DefaultValueInterface> boolean getBoolean(T preference) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{preference}, null, changeQuickRedirect, true, 7564, new Class[]{DefaultValueInterface.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if(DataStorage.contains(preference)){
            return DataStorage.getBoolean(preference);
        }else{
            SharedPreferences sharedPreferences = getSharedPreferences(preference);
            String key = getPreferenceKey(preference);
            boolean value;
            if (sharedPreferences.contains(key)) {
                value = sharedPreferences.getBoolean(key, false);
                setBoolean(preference,value);
                remove(preference);
            } else {
                Object defaultValue = preference.getDefaultValue();
                // A null default gives false; a non-null default must be a Boolean, e.g.
                // KEY_RC4_DATA_MIGRATIONS returns false when nothing is stored.
                value = defaultValue != null ? (Boolean) defaultValue : false;
            }
            return value;
        }
    }

    public static <T extends DefaultValueInterface> void setStringSet(T preference, Set<String> value) {
        if (PatchProxy.proxy(new Object[]{preference,value}, null, changeQuickRedirect, true, 7571, new Class[]{DefaultValueInterface.class,Set.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets are stored through putObject rather than a dedicated set method, which is why
        // getStringSet reads them back with getObject(preference, Set.class).
        DataStorage.putObject(preference,value);
    }

    public static <T extends DefaultValueInterface> Set<String> getStringSet(T preference) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{preference}, null, changeQuickRedirect, true, 7570, new Class[]{DefaultValueInterface.class}, Set.class);
        if (proxyResult.isSupported) {
            return (Set<String>) proxyResult.result;
        }

        if(DataStorage.contains(preference)){
            return DataStorage.getObject(preference,Set.class);
        }else{
            SharedPreferences sharedPreferences = getSharedPreferences(preference);
            String key = getPreferenceKey(preference);
            Set<String> value;
            if (sharedPreferences.contains(key)) {
                value = sharedPreferences.getStringSet(key, null);
                setStringSet(preference,value);
                remove(preference);
            } else {
                Object defaultValue = preference.getDefaultValue();
                // A null default yields a new empty LinkedHashSet on each call; a non-null default
                // is returned as the same instance every time.
                value = defaultValue != null ? (Set<String>) defaultValue : new LinkedHashSet<String>();
            }
            return value;
        }
    }

    public static <T extends DefaultValueInterface> void setObject(T preference, Object value) {
        if (PatchProxy.proxy(new Object[]{preference,value}, null, changeQuickRedirect, true, 7572, new Class[]{DefaultValueInterface.class,Object.class}, Void.TYPE).isSupported) {
            return;
        }
        DataStorage.putObject(preference,value);
    }

    public static <E, T extends DefaultValueInterface> E getObject(T preference, Class<E> beanClass) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{preference, beanClass}, null, changeQuickRedirect, true, 7573, new Class[]{DefaultValueInterface.class, Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (E) proxyResult.result;
        }

        if(DataStorage.contains(preference)){
            return DataStorage.getObject(preference,beanClass);
        }else{
            SharedPreferences sharedPreferences = getSharedPreferences(preference);
            String key = getPreferenceKey(preference);
            E value;
            if (sharedPreferences.contains(key)) {
                // The fallback entry is read as a JSON string and parsed into beanClass via
                // LiveCommonManager.fromJson before being written to DataStorage as an object.
                String data = sharedPreferences.getString(key, null);
                value = LiveCommonManager.fromJson(data, beanClass);
                // Unlike the other getters, the fallback entry is not removed after the copy.
                setObject(preference,value);
            } else {
                // Unchecked cast of the default itself; for KEY_CAMERA_SAVE_PATH this is the
                // enum's shared HashMap, and a default of another type fails only where the caller
                // assigns the result.
                value = (E) preference.getDefaultValue();
            }
            return value;
        }
    }

    /**
     * Deletes only the fallback SharedPreferences entry, not the DataStorage copy; apply() updates
     * the in-memory preferences at once and writes to disk asynchronously.
     */
    public static <T extends DefaultValueInterface> void remove(T preference) {
        if (PatchProxy.proxy(new Object[]{preference}, null, changeQuickRedirect, true, 7574, new Class[]{DefaultValueInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(preference);
        String key = getPreferenceKey(preference);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }
}
