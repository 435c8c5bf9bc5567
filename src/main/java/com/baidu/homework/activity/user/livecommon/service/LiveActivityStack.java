/*
 * Gives the login screens ActivityTracker's list of open activities under two method names.
 */
package com.baidu.homework.activity.user.livecommon.service;

import android.app.Activity;

import com.baidu.homework.livecommon.lifecycle.ActivityTracker;

import java.util.List;

/**
 * The app's open activities, oldest first (ActivityTracker's list): a login screen that is the
 * only one left opens the home page when it is closed.
 */
public class LiveActivityStack {

    public List<Activity> getActivities() {
        return ActivityTracker.getActivities();
    }

    public List<Activity> getActivityList() {
        // Returns the same list as getActivities, fetched again on each call.
        return getActivities();
    }
}
