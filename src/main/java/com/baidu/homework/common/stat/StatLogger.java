/*
 * Two static calls that pass an event id, with or without varargs params, straight to
 * StatisticsDelegate.
 */
package com.baidu.homework.common.stat;

/** Statistics events sent from web pages; forwarded to {@link StatisticsDelegate}. */
public class StatLogger {

    public static void onEvent(String eventId) {
        StatisticsDelegate.onEvent(eventId);
    }

    public static void onEventWithParams(String eventId, String... params) {
        StatisticsDelegate.onEventWithParams(eventId, params);
    }
}
