/*
 * Thin wrappers over the shared Gson from GsonFactory. toJson lets any exception propagate. Both
 * fromJsonSafe overloads catch any Exception, such as malformed JSON or a type mismatch, and
 * return null. The Type overload serves generic targets like List<Foo>.
 */
package com.dradenor.gson;

import java.lang.reflect.Type;

/**
 * 使用全局 Gson (GsonFactory) 的序列化工具; fromJsonSafe 解析失败时返回 null 而不抛出
 */
public class GsonUtils {

    public static String toJson(Object object) {
        return GsonFactory.getGlobal().toJson(object);
    }

    public static <T> T fromJsonSafe(String json, Class<T> clazz) {
        try {
            return GsonFactory.getGlobal().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJsonSafe(String json, Type type) {
        try {
            return GsonFactory.getGlobal().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
