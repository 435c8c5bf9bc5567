/*
 * A single static call that hands the event id and its varargs array, unchanged, to
 * StatisticsDelegate.onEventWithParams.
 */
package com.baidu.homework.common.nlog;

import com.baidu.homework.common.stat.StatisticsDelegate;

/** An nlog event with key/value params, sent through {@link StatisticsDelegate}. */
public class NlogStat {
    public static void stat(String eventId, String... params) {
        StatisticsDelegate.onEventWithParams(eventId, params);
    }
}
