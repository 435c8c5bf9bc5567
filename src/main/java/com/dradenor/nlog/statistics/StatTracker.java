/*
 * Keeps one accumulator per name in a process-wide map and turns its collected pairs into a flat
 * key, value, key, value array for Statistics. put overwrites a key, and count starts a key at 1
 * or adds one to an Integer. send copies the values and clears them under the tracker's lock, then
 * reports outside the lock.
 */
package com.dradenor.nlog.statistics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按名称共享的事件累积器: put 记录取值, count 累加次数, send 把累积的参数作为一条统计事件发出并清空
 */
public class StatTracker {

    private static final HashMap<String, StatTracker> TRACKERS = new HashMap<>();

    private final String name;
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    private StatTracker(String name) {
        this.name = name;
    }

    public static synchronized StatTracker getTracker(String name) {
        StatTracker tracker = TRACKERS.get(name);
        if (tracker == null) {
            tracker = new StatTracker(name);
            TRACKERS.put(name, tracker);
        }
        return tracker;
    }

    public synchronized StatTracker put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public synchronized StatTracker count(String key) {
        Object old = values.get(key);
        // A non-Integer value under the key is replaced by 1, e.g. after put("n", "x"), count("n")
        // stores 1.
        values.put(key, old instanceof Integer ? (Integer) old + 1 : 1);
        return this;
    }

    public void send() {
        String[] params;
        synchronized (this) {
            params = new String[values.size() * 2];
            int i = 0;
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                params[i++] = entry.getKey();
                params[i++] = String.valueOf(entry.getValue());
            }
            values.clear();
        }
        Statistics.INSTANCE.onNlogStatEvent(name, params);
    }
}
