/*
 * Strips JSON nulls in place from a parsed Gson tree, recursing through arrays and objects at any
 * depth; primitives and a top-level JSON null are left as they are.
 */
package com.dradenor.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * json元素数据工具类
 */
public class JsonElementUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    JsonElementUtils() {
    }

    static void removeNullElement(JsonElement element) {
        if (PatchProxy.proxy(new Object[]{element}, null, changeQuickRedirect, true, 16205, new Class[]{JsonElement.class}, Void.TYPE).isSupported) {
            return;
        }
        if (element.isJsonArray()) {
            JsonArray asJsonArray = element.getAsJsonArray();
            int i = 0;
            while (i < asJsonArray.size()) {
                JsonElement jsonElement = asJsonArray.get(i);
                if (jsonElement.isJsonNull()) {
                    asJsonArray.remove(i);
                    // Stepping back keeps i on the same slot, which now holds the next element;
                    // for [null, null, 1] both nulls are removed at index 0, and then 1 stays.
                    i--;
                } else {
                    removeNullElement(jsonElement);
                }
                i++;
            }
        } else if (element.isJsonObject()) {
            JsonObject asJsonObject = element.getAsJsonObject();
            List<String> list = null;
            for (String key : asJsonObject.keySet()) {
                JsonElement value = asJsonObject.get(key);
                if (value.isJsonNull()) {
                    // A field set to null is dropped entirely, so {"a":null,"b":1} becomes
                    // {"b":1}.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(key);
                } else if (value.isJsonArray() || value.isJsonObject()) {
                    removeNullElement(value);
                }
            }
            if (list != null) {
                // Keys are removed only after the loop, because removing from the object while
                // iterating over its keySet would break the iteration.
                for (String key : list) {
                    asJsonObject.remove(key);
                }
            }
        }
    }
}
