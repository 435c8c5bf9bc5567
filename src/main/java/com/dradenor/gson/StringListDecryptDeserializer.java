/*
 * Gson adapter for List<String> fields. On reading, each element of a JSON array goes through
 * HttpConfigProxy.encode. On writing, the list becomes a plain JSON array of the unchanged
 * strings. Null entries are dropped in both directions, so ["a", null, "b"] reads as a two-element
 * list. Each method first offers the call to the Robust PatchProxy and returns its result when
 * supported.
 */
package com.dradenor.gson;

import com.baidu.homework.base.HttpConfigProxy;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StringListDecryptDeserializer implements JsonDeserializer<List<String>>, JsonSerializer<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    //逐个处理数组中的字符串,跳过 json null 元素
    @Override
    public List<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 16214, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (json.isJsonNull()) {
            return new ArrayList();
        }
        // Any input other than a JSON array or JSON null makes getAsJsonArray throw, for example a
        // bare JSON string.
        JsonArray array = json.getAsJsonArray();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            // Skipping nulls shifts later entries, so list positions need not match array
            // positions: element 2 of ["a", null, "b"] ends up at index 1.
            if (!element.isJsonNull()) {
                list.add(HttpConfigProxy.encode(element.getAsString()));
            }
        }
        return list;
    }

    //序列化前先移除列表中的 null 元素
    @Override
    public JsonElement serialize(List<String> src, Type typeOfSrc, JsonSerializationContext context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, false, 16215, new Class[]{List.class, Type.class, JsonSerializationContext.class}, JsonElement.class);
        if (proxy.isSupported) {
            return (JsonElement) proxy.result;
        }
        // removeAll works on the caller's list itself, so that list loses its null entries too;
        // src must not be null here.
        src.removeAll(Collections.singleton(null));
        JsonArray array = new JsonArray();
        for (String value : src) {
            array.add(new JsonPrimitive(value));
        }
        return array;
    }
}
