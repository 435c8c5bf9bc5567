/*
 * Stores values as Gson JSON strings in a per-user key-value store and reads them back as lists of
 * action or signal records.
 */
package com.work.debugplugin.util;

import android.text.TextUtils;

import com.baidu.homework.common.net.response.json.GsonProvider;
import com.google.gson.reflect.TypeToken;
import com.work.debugplugin.core.message.signal.console.SignalData;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionData;
import com.syronix.common.datastorage.KeyValueStore;

import java.util.List;

public class CacheStore {

    public static void saveObject(String key, Object value) {
        // Saving null removes the key instead of writing a JSON null, so a later load returns
        // null.
        if (value == null) {
            KeyValueStore.removeWithUser(key);
        } else {
            KeyValueStore.putStringWithUser(key, GsonProvider.getGson().toJson(value));
        }
    }

    public static <E> E loadActionList(String key) {
        String result = KeyValueStore.getStringWithUser(key);
        E value = null;
        if (!TextUtils.isEmpty(result)) {
            // The text is always parsed as a list of ActionData, so the caller's E has to be that
            // list type.
            value = GsonProvider.getGson().fromJson(result, new TypeToken<List<ActionData>>() {
            }.getType());
        }
        return value;
    }

    public static <E> E loadSignalList(String key) {
        String result = KeyValueStore.getStringWithUser(key);
        E value = null;
        if (!TextUtils.isEmpty(result)) {
            // Same as loadActionList but parsed as a list of SignalData; an absent or empty entry
            // yields null.
            value = GsonProvider.getGson().fromJson(result, new TypeToken<List<SignalData>>() {
            }.getType());
        }
        return value;
    }
}
