/*
 * Static event calls under several names, all ending in StatisticsDelegate.onEvent or
 * onEventWithParams.
 */
package com.baidu.homework.common.stat;

/**
 * Statistics events of the screens; forwarded to {@link StatisticsDelegate}. Params alternate
 * key and value.
 */
public class StatisticsManager {

    public static void onEvent(String eventId) {
        StatisticsDelegate.onEvent(eventId);
    }

    public static void onEvent(String eventId, String... params) {
        StatisticsDelegate.onEventWithParams(eventId, params);
    }

    /**
     * onStatEvent and both logEvent overloads are other names for onEvent and send the same event.
     */
    public static void onStatEvent(String eventId) {
        onEvent(eventId);
    }

    public static void logEvent(String eventId) {
        onEvent(eventId);
    }

    public static void logEvent(String eventId, String... params) {
        onEvent(eventId, params);
    }
}
