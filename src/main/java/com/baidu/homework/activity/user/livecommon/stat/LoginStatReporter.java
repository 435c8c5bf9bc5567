/*
 * Logs one statistics event tagged with the page that sent it.
 */
package com.baidu.homework.activity.user.livecommon.stat;

import com.baidu.homework.common.statistics.StatisticsManager;

/**
 * Sends a login screen's statistics event with the page it came from.
 */
public class LoginStatReporter {

    public static void report(String eventId, String pageId) {
        // The page goes under the key "PAGE"; null is sent as "".
        StatisticsManager.logEvent(eventId, "PAGE", pageId == null ? "" : pageId);
    }
}
