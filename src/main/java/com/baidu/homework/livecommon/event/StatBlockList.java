/*
 * Holds a fixed set of event names filled once at class load; sendStat still sends names in this
 * set when offline stats are disabled.
 */
package com.baidu.homework.livecommon.event;

import java.util.HashSet;

public class StatBlockList {

    private static final HashSet<String> blockedEvents = new HashSet<>();

    static {
        blockedEvents.add("");
        blockedEvents.add("");
        blockedEvents.add("");
    }

    public static boolean isBlocked(String name) {
        return blockedEvents.contains(name);
    }
}
