package com.dradenor.yike.dot.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dradenor.yike.dot.database.strategy.IgnoreUploadAnnotationExposeExclusionStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * json bean转化辅助类
 */
public class GsonUtil {

    private GsonUtil() {
    }

    /**
     * Built once per class load with the upload exclusion strategy, which applies to every method
     * here.
     */
    private static Gson gson = new GsonBuilder()
            .setExclusionStrategies(new IgnoreUploadAnnotationExposeExclusionStrategy())
            .create();

    public static String toJSONString(Object obj) {
        if (gson != null) {
            return gson.toJson(obj);
        }

        return null;
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        if (gson != null) {
            return gson.fromJson(json, clazz);
        }

        return null;
    }

    /**
     * Because of erasure, TypeToken<List<T>> carries no element type, so the elements come back as
     * Gson's default maps rather than instances of cls. jsonToList converts each element with
     * clazz.
     */
    public static <T> List<T> toList(String json, Class<T> cls) {
        if (gson != null) {
            return gson.fromJson(json, new TypeToken<List<T>>() {
            }.getType());
        }

        return null;
    }

    /*json字符串解析到list*/
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        JsonParser parser = new JsonParser();
        JsonElement el = parser.parse(json);
        JsonArray jsonArray = el.getAsJsonArray();

        Iterator it = jsonArray.iterator();

        while (it.hasNext()) {
            JsonElement e = (JsonElement) it.next();
            T value = gson.fromJson(e, clazz);
            list.add(value);
        }
        return list;

    }

    /**
     * A raw Map type gives Gson's defaults: nested objects become maps, and numbers become Double,
     * so 3 reads as 3.0.
     */
    public static Map jsonToMap(String json) {
        if (gson != null) {
            return gson.fromJson(json, new TypeToken<Map>() {
            }.getType());
        }
        return null;
    }
}
