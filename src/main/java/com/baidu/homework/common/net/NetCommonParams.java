/*
 * Keeps one shared, insertion-ordered map behind static synchronized methods, so writers and
 * readers on different threads see one consistent map.
 */
package com.baidu.homework.common.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters sent with every request (the device id, the route version, ...), set once by the
 * part that knows them.
 */
public class NetCommonParams {
    private static final Map<String, String> params = new LinkedHashMap<>();

    public static synchronized void put(String key, String value) {
        // A null value removes the key instead of storing null, so getParams never yields null
        // values.
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public static synchronized Map<String, String> getParams() {
        // Hands out a copy, so callers can iterate or change it without holding the lock or
        // touching the shared map.
        return new LinkedHashMap<>(params);
    }
}
