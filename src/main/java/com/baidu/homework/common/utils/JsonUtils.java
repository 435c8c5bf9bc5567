/*
 * Parses JSON array text element by element into a list through one shared Gson instance.
 */
package com.baidu.homework.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    /** The JSON array's elements as T, null when the text is no JSON array. */
    public static <T> List<T> parseList(String json, Class<T> type) {
        // Any RuntimeException makes the whole result null rather than a partial list: null or
        // malformed text, a root that isn't an array, or one element that doesn't fit T. The text
        // [] gives an empty list.
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            List<T> list = new ArrayList<>(array.size());
            for (JsonElement e : array) {
                list.add(GSON.fromJson(e, type));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
