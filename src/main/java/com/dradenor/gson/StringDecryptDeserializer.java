/*
 * Gson adapter for String fields. On reading, deserialize passes the JSON text through
 * HttpConfigProxy.encode. On writing, serialize puts the Java string back unchanged as a JSON
 * primitive, so a value that is read and then written does not regain its JSON form. Both methods
 * first offer the call to the Robust PatchProxy and return the patched result when it reports
 * support.
 */
package com.dradenor.gson;

import com.baidu.homework.base.HttpConfigProxy;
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

public class StringDecryptDeserializer implements JsonDeserializer<String>, JsonSerializer<String> {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; a method takes the patched
     * path only when the returned result has isSupported set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //json null 返回空字符串,其余字符串经 HttpConfigProxy 处理后返回
    @Override
    public String deserialize(JsonElement encryptString, Type encryptType, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{encryptString, encryptType, jsonDeserializationContext}, this, changeQuickRedirect, false, 16210, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (encryptString.isJsonNull()) {
            return "";
        }
        // getAsString also accepts number and boolean primitives, so a JSON 12 comes through as
        // "12"; a JSON object here makes it throw.
        return HttpConfigProxy.encode(encryptString.getAsString());
    }

    //序列化时原样输出字符串
    @Override
    public JsonElement serialize(String s, Type type, JsonSerializationContext jsonSerializationContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s, type, jsonSerializationContext}, this, changeQuickRedirect, false, 16211, new Class[]{String.class, Type.class, JsonSerializationContext.class}, JsonElement.class);
        if (proxy.isSupported) {
            return (JsonElement) proxy.result;
        }
        return new JsonPrimitive(s);
    }
}
