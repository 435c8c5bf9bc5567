/*
 * Only the started, stopped and release callbacks do any work; the others are empty. Foreground
 * state comes from ActivityTracker's static count, so this listener keeps no counter of its own.
 */
package com.baidu.homework.livecommon.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.homework.livecommon.logreport.LogReportEntrance;
import com.baidu.homework.livecommon.logreport.LogReportScheduler;

/**
 * App-wide work that follows the app in and out of the foreground: the log report entrance hears
 * of each start, and the queued logs are sent when the last started activity stops.
 */
public class CommonLifecycleCallback implements ActivityLifecycleListener {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogReportEntrance.onStart();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // ActivityTracker counts the stop before calling listeners.
        if (!ActivityTracker.isAppInForeground()) {
            // With two started activities, the first stop leaves the app in the foreground and
            // does nothing; only the second reaches onStop.
            LogReportEntrance.onStop(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void release() {
        // Releases the process-wide LogReportScheduler, not anything this object owns.
        LogReportScheduler.getInstance().release();
    }

    public <T extends ActivityLifecycleListener> T toCallback() {
        // An unchecked cast: the caller picks T, and a T this class does not implement fails with
        // ClassCastException at the caller's assignment.
        return (T) this;
    }
}
