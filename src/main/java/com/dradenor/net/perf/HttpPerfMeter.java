/*
 * Insertion-ordered string map of one request's measurements, so toString lists fields in the
 * order they were recorded. Every access locks the meter, so listener and reader threads can use
 * it at once.
 */
package com.dradenor.net.perf;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次请求的性能数据: url, traceId, 各阶段耗时 (毫秒), 状态码与错误
 */
public class HttpPerfMeter {

    private final Map<String, String> mData = new LinkedHashMap<>();

    public synchronized void putPerfData(String key, String value) {
        mData.put(key, value);
    }

    public synchronized String getPerfData(String key) {
        String value = mData.get(key);
        // A missing key reads as an empty string, never null.
        return value == null ? "" : value;
    }

    @Override
    public synchronized String toString() {
        return mData.toString();
    }
}
