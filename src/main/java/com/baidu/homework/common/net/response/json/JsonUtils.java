/*
 * Convenience wrappers that parse and serialise with the shared Gson from GsonProvider, so they
 * inherit its lenient boolean, double and enum handling and the @Encrypted field decryption.
 */
package com.baidu.homework.common.net.response.json;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Gson getDefaultGson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2222, new Class[0], Gson.class);
        if (result.isSupported) {
            return (Gson) result.result;
        }
        return GsonProvider.getGson();
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, clazz}, null, changeQuickRedirect, true, 2223, new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // A null class and any parsing exception both yield null, so callers cannot tell malformed
        // JSON from a missing type; exceptions from the decryptor, such as an unset one, are
        // swallowed here too.
        if (clazz == null) {
            return null;
        }
        try {
            return getDefaultGson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 2225, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike fromJson, serialisation errors are not caught and reach the caller.
        return getDefaultGson().toJson(src);
    }
}
