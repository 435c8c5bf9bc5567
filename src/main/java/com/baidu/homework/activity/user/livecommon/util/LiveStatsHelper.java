/*
 * Forwards a login-flow event id to NlogStatistics with no extra data.
 */
package com.baidu.homework.activity.user.livecommon.util;

import com.baidu.homework.common.stat.NlogStatistics;

/**
 * Sends a login flow's statistics event.
 */
public class LiveStatsHelper {

    public static void trackEvent(String eventId) {
        NlogStatistics.onEvent(eventId);
    }
}
