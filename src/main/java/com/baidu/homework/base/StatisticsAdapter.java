/*
 * Forwards fragment resume and pause calls, and named events with optional string pairs, to the
 * Statistics singleton. isEnabled still reports false.
 */
package com.baidu.homework.base;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.stat.StatisticsListener;
import com.dradenor.nlog.statistics.Statistics;

public class StatisticsAdapter implements StatisticsListener {

    @Override
    public void onResume(Fragment fragment) {
        Statistics.INSTANCE.onResume(fragment);
    }

    @Override
    public void onPause(Fragment fragment) {
        Statistics.INSTANCE.onPause(fragment);
    }

    @Override
    public boolean isEnabled() { return false; }

    @Override
    public void onEvent(String eventName) {
        Statistics.INSTANCE.onNlogStatEvent(eventName);
    }

    @Override
    public void onEventWithParams(String eventName, String... pairs) {
        // The pairs varargs array is passed through unchanged, so its layout is whatever
        // Statistics expects.
        Statistics.INSTANCE.onNlogStatEvent(eventName, pairs);
    }
}
