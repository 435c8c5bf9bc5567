/*
 * Serializes a list to a JSON array with null entries dropped; each element is encoded through the
 * context by its runtime class, so subclass fields are kept.
 */
package com.dradenor.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ListNullElementFilterSerializer<T> implements JsonSerializer<List<T>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    ListNullElementFilterSerializer() {
    }

    @Override
    public JsonElement serialize(List<T> src, Type typeOfSrc, JsonSerializationContext context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, false, 16208, new Class[]{List.class, Type.class, JsonSerializationContext.class}, JsonElement.class);
        if (proxy.isSupported) {
            return (JsonElement) proxy.result;
        }
        // Removes nulls from the caller's list itself, so the list must be modifiable; [a, null,
        // b] leaves the list as [a, b] and produces a two-element array.
        src.removeAll(Collections.singleton(null));
        JsonArray jsonArray = new JsonArray();
        for (T t : src) {
            jsonArray.add(context.serialize(t, t.getClass()));
        }
        return jsonArray;
    }
}
