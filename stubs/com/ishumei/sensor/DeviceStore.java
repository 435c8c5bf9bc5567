/*
 * Stand-in for Shumei's anti-fraud SDK's DeviceStore (an anti-fraud service, not rebuilt): keeps one
 * device profile map per collector id, made empty on first use; callers fill it in place.
 */
package com.ishumei.sensor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceStore {
    private static final DeviceStore INSTANCE = new DeviceStore();
    private final Map<Integer, Map<String, Object>> profiles = new ConcurrentHashMap<>();

    public static DeviceStore getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getProfile(int collectorId) {
        return profiles.computeIfAbsent(collectorId, id -> new HashMap<>());
    }
}
