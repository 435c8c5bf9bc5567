package com.syronix.nlog.api;

import android.app.Activity;

import com.dradenor.doraemon.tracker.config.EventConfiguration;
import com.dradenor.router.IServiceProvider;

/**
 * Router-provided tracker: configure events once, then record page views and named events.
 */
public interface IZybTrackerService extends IServiceProvider {
    void initConfig(EventConfiguration configuration);
    void trackPage(Activity activity, String pageName);
    void trackEvent(String eventId, String eventParams);
    String getCurrentPage();
}
