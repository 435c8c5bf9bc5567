/*
 * Holds only the event type that carries one changed map config entry, found by group and name,
 * with its new value as a string.
 */
package com.baidu.homework.livecommon.util;

/**
 * Map config: values kept by group and name.
 */
public class ConfigUtil {

    /**
     * Posted on the app EventBus when a map config value changes; LiveBaseActivity hands it to its
     * fragments and to itself.
     */
    public static class MapConfigChangeEvent {
        public final String group;
        public final String name;
        public final String value;

        public MapConfigChangeEvent(String group, String name, String value) {
            this.group = group;
            this.name = name;
            this.value = value;
        }
    }
}
