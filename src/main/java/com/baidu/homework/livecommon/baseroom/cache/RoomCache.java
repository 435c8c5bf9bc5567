/*
 * Reads a JSON string stored under a key and turns it back into an object of the requested class,
 * returning null when nothing is stored.
 */
package com.baidu.homework.livecommon.baseroom.cache;

import android.text.TextUtils;

import com.baidu.homework.common.net.response.json.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.logger.TagLogger;

/**
 * 直播间层 缓存
 */
public class RoomCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final TagLogger logger = new TagLogger("RoomBaseCache", true);

    public static <E> E get(String key, Class<E> clazz) {
        // A patch that reports isSupported supplies the result directly, and the stored value is
        // never read.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, clazz}, null, changeQuickRedirect, true, 6695, new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (E) result.result;
        }
        String value = DataStorage.getString(key);
        // A null or empty string means there is no entry, so null is returned without handing
        // anything to Gson.
        if (!TextUtils.isEmpty(value)) {
            return GsonProvider.getGson().fromJson(value, clazz);
        }
        return null;
    }

}
