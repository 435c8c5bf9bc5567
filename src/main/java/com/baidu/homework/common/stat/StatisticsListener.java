/*
 * Receiver that StatisticsDelegate hands events and fragment resume/pause calls to, and asks
 * whether statistics are enabled.
 */
package com.baidu.homework.common.stat;

import androidx.fragment.app.Fragment;

public interface StatisticsListener {
    void onEvent(String eventId);

    void onEventWithParams(String eventId, String... params);

    void onPause(Fragment fragment);

    void onResume(Fragment fragment);

    boolean isEnabled();
}
