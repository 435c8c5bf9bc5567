/*
 * Wraps one shared Gson instance, built in the static initializer with
 * IgnoreUploadAnnotationExposeExclusionStrategy, to turn objects into JSON and JSON into beans,
 * lists and maps. Because that strategy is set for both directions, any field named id is left out
 * of the output and left unset when parsing. Error handling differs: toList catches parse errors
 * and returns null, while the other methods let Gson exceptions reach the caller.
 */
package com.dradenor.yike.apm.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.apm.strategy.IgnoreUploadAnnotationExposeExclusionStrategy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Google Gson解析封装
 */
public class ZYBLiveAPMGsonUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ZYBLiveAPMGsonUtil(){}
    /**
     * Assigned once by the static block below and not reassigned anywhere in this class.
     */
    private static Gson gson = null;
    static {
        gson = new GsonBuilder().setExclusionStrategies(
                new IgnoreUploadAnnotationExposeExclusionStrategy()).create();
    }

    public static String toJSONString(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, changeQuickRedirect, true, 19418, new Class[]{Object.class}, String.class)){
            return (String)PatchProxy.accessDispatch(new Object[]{object}, null, changeQuickRedirect, true, 19418, new Class[]{Object.class}, String.class);
        }else {
            String gsonString = null;
            if (null != gson) {
                // Gson turns a null object into the text "null".
                gsonString = gson.toJson(object);
            }
            return gsonString;
        }
    }

    /**
     * 转成Bean
     *
     * @param gsonString 输入的json string
     * @param cls out Java Bean
     */
    public static <T> T jsonToBean(String gsonString, Class<T> cls) {
        if (PatchProxy.isSupport(new Object[]{gsonString, cls}, null, changeQuickRedirect, true, 19419, new Class[]{String.class, Class.class}, Object.class)){
            return (T)PatchProxy.accessDispatch(new Object[]{gsonString, cls}, null, changeQuickRedirect, true, 19419, new Class[]{String.class, Class.class}, Object.class);
        }else {
            T t = null;
            if (null != gson) {
                // Malformed JSON throws JsonSyntaxException to the caller; a null or empty string
                // yields null.
                t = gson.fromJson(gsonString, cls);
            }
            return t;
        }
    }

    /**
     * Takes a full generic Type, e.g. new TypeToken<List<Foo>>(){}.getType(), so Gson knows the
     * element types; any parse error is printed and null is returned.
     */
    public static <T> T toList(String json, Type type) {
        if (PatchProxy.isSupport(new Object[]{json, type}, null, changeQuickRedirect, true, 19420, new Class[]{String.class, Type.class}, Object.class)){
            return (T)PatchProxy.accessDispatch(new Object[]{json, type}, null, changeQuickRedirect, true, 19420, new Class[]{String.class, Type.class}, Object.class);
        }else {
            T t = null;
            try {
                if (null != gson) {
                    t = gson.fromJson(json, type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return t;
        }
    }

    /**
     * 转成list
     *
     * @param gsonString 输入的json string
     * @param cls  out Java Bean Array
     */
    public static <T> List<T> jsonToList(String gsonString, Class<T> cls) {
        if (PatchProxy.isSupport(new Object[]{gsonString, cls}, null, changeQuickRedirect, true, 19421, new Class[]{String.class, Class.class}, List.class)){
            return (List<T>) PatchProxy.accessDispatch(new Object[]{gsonString, cls}, null, changeQuickRedirect, true, 19421, new Class[]{String.class, Class.class}, List.class);
        }else {
            List<T> list = new ArrayList<T>();
            // The input must be a JSON array: an object makes getAsJsonArray throw
            // IllegalStateException. Each element is then converted on its own with cls.
            JsonArray array = new JsonParser().parse(gsonString).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
            return list;
        }
    }

    /**
     * 转成map的
     *
     * @param gsonString 输入的json string
     */
    public static Map jsonToMap(String gsonString) {
        if (PatchProxy.isSupport(new Object[]{gsonString}, null, changeQuickRedirect, true, 19422, new Class[]{String.class}, Map.class)){
            return (Map)PatchProxy.accessDispatch(new Object[]{gsonString}, null, changeQuickRedirect, true, 19422, new Class[]{String.class}, Map.class);
        }else {
            Map map = new HashMap();
            if (null != gson) {
                // A raw Map type gives Gson no value types, so nested objects become maps and
                // numbers become Double, e.g. {"n":1} yields n = 1.0.
                java.lang.reflect.Type type = new TypeToken<Map>() {
                }.getType();
                // The empty HashMap created above is replaced by Gson's own map, or by null when
                // the string is null or empty.
                map = gson.fromJson(gsonString, type);
            }
            return map;
        }
    }

}
