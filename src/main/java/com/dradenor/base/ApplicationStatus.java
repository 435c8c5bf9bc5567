/*
 * Lifecycle callbacks record each activity's latest state in sActivities, removing it on destroy;
 * after every change determineApplicationState recomputes the app state, and listeners hear only
 * about real changes, called outside the class lock. initialize registers the callbacks once per
 * Application and resets the tracking when a different one arrives.
 */
package com.dradenor.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 跟踪应用内 Activity 的状态, 得出应用状态并通知监听者; 由 ContextHolder.installAppContext 开始跟踪
 */
public class ApplicationStatus {

    /**
     * Ordered from most to least active; the computed state is the most active one any tracked
     * activity reaches.
     */
    public static final int HAS_RUNNING_ACTIVITIES = 1;
    public static final int HAS_PAUSED_ACTIVITIES = 2;
    public static final int HAS_STOPPED_ACTIVITIES = 3;
    public static final int HAS_DESTROYED_ACTIVITIES = 4;

    public interface ApplicationStateListener {
        void onApplicationStateChange(int newState);
    }

    /**
     * Per-activity states; STARTED counts as running like RESUMED, and 0 stands for destroyed,
     * which removes the entry.
     */
    private static final int RESUMED = 1;
    private static final int PAUSED = 2;
    private static final int STOPPED = 3;
    private static final int STARTED = 5;

    /**
     * Keys hold the activities strongly until onActivityDestroyed removes them.
     */
    private static final Map<Activity, Integer> sActivities = new HashMap<>();
    /**
     * Copy-on-write, so the notification loop can iterate without the lock while other threads
     * register listeners.
     */
    private static final List<ApplicationStateListener> sListeners = new CopyOnWriteArrayList<>();
    private static WeakReference<Activity> sLastFocused;
    private static int sApplicationState = HAS_DESTROYED_ACTIVITIES;
    private static Application sApplication;

    public static synchronized void initialize(Application application) {
        // A repeated call with the same Application returns early, so the callbacks are not
        // registered twice.
        if (application == null || application == sApplication) {
            return;
        }
        sApplication = application;
        // The activities tracked so far were an earlier Application's (a host that creates a new
        // one in the same process), not this one's.
        sActivities.clear();
        sLastFocused = null;
        sApplicationState = HAS_DESTROYED_ACTIVITIES;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A created activity is not yet visible, so it counts as stopped until
                // onActivityStarted.
                onStateChange(activity, STOPPED);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                onStateChange(activity, STARTED);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sLastFocused = new WeakReference<>(activity);
                onStateChange(activity, RESUMED);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onStateChange(activity, PAUSED);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                onStateChange(activity, STOPPED);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                onStateChange(activity, 0);
            }
        });
    }

    private static void onStateChange(Activity activity, int state) {
        int newState;
        synchronized (ApplicationStatus.class) {
            if (state == 0) {
                sActivities.remove(activity);
                if (sLastFocused != null && sLastFocused.get() == activity) {
                    sLastFocused = null;
                }
            } else {
                sActivities.put(activity, state);
            }
            newState = determineApplicationState();
            // No notification when nothing changed; e.g. one activity pausing while another is
            // resumed keeps HAS_RUNNING_ACTIVITIES.
            if (newState == sApplicationState) {
                return;
            }
            sApplicationState = newState;
        }
        for (ApplicationStateListener listener : sListeners) {
            listener.onApplicationStateChange(newState);
        }
    }

    private static int determineApplicationState() {
        boolean paused = false;
        boolean stopped = false;
        // Returns on the first running activity; otherwise PAUSED outranks STOPPED, e.g. one
        // PAUSED and one STOPPED give HAS_PAUSED_ACTIVITIES, and an empty map gives
        // HAS_DESTROYED_ACTIVITIES.
        for (int state : sActivities.values()) {
            if (state == RESUMED || state == STARTED) {
                return HAS_RUNNING_ACTIVITIES;
            } else if (state == PAUSED) {
                paused = true;
            } else if (state == STOPPED) {
                stopped = true;
            }
        }
        if (paused) {
            return HAS_PAUSED_ACTIVITIES;
        }
        if (stopped) {
            return HAS_STOPPED_ACTIVITIES;
        }
        return HAS_DESTROYED_ACTIVITIES;
    }

    public static synchronized Activity getLastTrackedFocusedActivity() {
        // Null before any resume, after that activity is destroyed, or once the weak reference is
        // cleared.
        return sLastFocused == null ? null : sLastFocused.get();
    }

    public static void registerApplicationStateListener(ApplicationStateListener listener) {
        sListeners.add(listener);
    }
}
