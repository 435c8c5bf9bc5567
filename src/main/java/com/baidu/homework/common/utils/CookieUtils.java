/*
 * Holds the extra cookie list, empty here, and turns a JSON array into a list of the given type by
 * handing off to JsonUtils.parseList.
 */
package com.baidu.homework.common.utils;

import java.util.List;

/**
 * Cookies the app sets on its web domains, and the cookie list read from a JSON array.
 */
public class CookieUtils {
    /** "name=value" cookies written for every app domain besides the session ones; none by default. */
    public static final String[] DEFAULT_COOKIES = {};

    public static <T> List<T> getCookieList(String json, Class<T> type) {
        return JsonUtils.parseList(json, type);
    }
}
