package com.syronix.nlog.api;

import android.app.Activity;

import com.dradenor.doraemon.tracker.config.EventConfiguration;
import com.dradenor.router.IServiceProvider;

/**
 * Router-provided tracker: record events, tie activities to page names, put global data that
 * every event carries, and read the tracker's test state.
 */
public interface IZybTrackerService extends IServiceProvider {
    void addTrackerEvent(EventConfiguration configuration);
    void trackPage(Activity activity, String pageName);
    void putGlobalDataMap(String key, String value);
    String getTestState();
}
