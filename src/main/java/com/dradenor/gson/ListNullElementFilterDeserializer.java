/*
 * Decodes a JSON list after pruning every null from the tree: null array entries and null object
 * fields at any depth are removed, and then the list is handed to the internal Gson instance.
 */
package com.dradenor.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListNullElementFilterDeserializer<T> implements JsonDeserializer<List<T>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    ListNullElementFilterDeserializer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 16206, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, List.class);
        if (proxy.isSupported) {
            return (List<T>) proxy.result;
        }
        if (json.isJsonNull()) {
            // A JSON null list decodes as an empty list, never as null.
            return new ArrayList<>();
        }
        // This edits the incoming tree itself; for example, [{"a":null}, null] decodes as one
        // element built from {}.
        JsonElementUtils.removeNullElement(json);
        return (List<T>) GsonFactory.getInternal().fromJson(json, typeOfT);
    }
}
