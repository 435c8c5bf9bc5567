/*
 * Key-value string storage in two layers: a persistent SharedPreferences file named h5_storage,
 * and a HashMap that lasts for the process and is created lazily on first use. The getters return
 * an empty string for empty keys and for missing entries, and clearAll empties both layers.
 */
package com.syronix.common;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;

import java.util.HashMap;

public class H5Storage {

    private static HashMap<String,String> memoryCache = null;

    public static String getString(String key){
        if(TextUtils.isEmpty(key)) {
            return "";
        }
        return AppContext.getContext().getSharedPreferences("h5_storage", 0).getString(key, "");
    }
    public static void putString(String key, String value){
        // Empty values are dropped rather than stored, so putting an empty string never overwrites
        // a value that is already saved.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
            return;
        }
        AppContext.getContext().getSharedPreferences("h5_storage", 0).edit().putString(key, value).apply();
    }

    public static void removeString(String key){
        if(TextUtils.isEmpty(key)) {
            return ;
        }
        AppContext.getContext().getSharedPreferences("h5_storage", 0).edit().remove(key).apply();
    }

    public static String getCached(String key){
        if(TextUtils.isEmpty(key)) {
            return "";
        }
        if(memoryCache == null){
            memoryCache = new HashMap<>();
        }
        // A key put with a null value returns null here, not the empty string.
        if(memoryCache.containsKey(key)){
            return memoryCache.get(key);
        }
        return "";
    }

    public static void putCached(String key, String value){
        if(TextUtils.isEmpty(key)){
            return;
        }
        if(memoryCache == null){
            memoryCache = new HashMap<>();
        }
        memoryCache.put(key, value);
    }

    public static void removeCached(String key){
        if(memoryCache == null || TextUtils.isEmpty(key)) {
            return ;
        }
        memoryCache.remove(key);
    }

    public static boolean clearAll(){
        clearCache();
        return clearPersistent();
    }

    public static void clearCache(){
        if(memoryCache != null) {
            memoryCache.clear();
        }
    }

    public static boolean clearPersistent(){
        // commit writes synchronously, and its result reports whether the clear reached disk.
        return  AppContext.getContext().getSharedPreferences("h5_storage", 0).edit().clear().commit();
    }
}
