/*
 * Tracks whether the app is in the foreground by counting started against stopped activities, and
 * keeps the most recently started activity behind a weak reference. One instance is shared through
 * getInstance, and it only gets events once it is registered as the application's activity
 * lifecycle callbacks. onActivityStarted and onActivityStopped change the count, and they call
 * every registered OnAppInBackgroundListener with the new state only when the foreground or
 * background state actually flips.
 */
package com.dradenor.yike.lib.performance.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Starting in background with a count of 0 means the first start makes the count 1 and flips
     * the state to foreground, firing a notification.
     */
    private boolean isAppInBackground = true;
    /**
     * A stop for every start brings the count back to 0, so a background transition is reported
     * then; the clamp below keeps it from going negative.
     */
    private int foregroundActivityCount = 0;
    /**
     * A weak reference lets a finished activity be garbage collected even while this long-lived
     * singleton still points at it.
     */
    private WeakReference<Activity> mCurrentActivity;
    private final List<OnAppInBackgroundListener> mBackgroundListeners = new ArrayList<>();

    private ActivityLifecycleObserver() {
    }

    public Activity getCurrentActivity() {
        // Returns null if nothing has started yet, if the referent was collected, or if it was
        // cleared when destroyed.
        return mCurrentActivity != null ? mCurrentActivity.get() : null;
    }

    public String getCurrentActivityName() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity.getClass().getSimpleName() : null;
    }

    public boolean isAppInBackground() {
        return isAppInBackground;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracks the most recently started activity; each later start replaces it.
        if (mCurrentActivity == null || mCurrentActivity.get() != activity) {
            mCurrentActivity =  new WeakReference<>(activity);
        }

        // Example: activity A starts, the count goes from 0 to 1 and the state flips to
        // foreground, so listeners get false. B then starts on top, the count becomes 2 and
        // nothing is sent. A and B stop, the count drops to 1 and then 0, and only the last stop
        // reports true.
        if (++foregroundActivityCount > 0 && isAppInBackground) {
            isAppInBackground = false;
            notifyWhenBackground(false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--foregroundActivityCount < 0) {
            foregroundActivityCount = 0;
        }

        // The state flag keeps a stop that arrives while the app is already in the background from
        // sending a second background event.
        if (foregroundActivityCount <= 0) {
            if (!isAppInBackground) {
                isAppInBackground = true;
                notifyWhenBackground(true);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only clears the reference when the destroyed activity is the tracked one, so destroying
        // an older activity keeps the current one.
        if (mCurrentActivity != null &&
                mCurrentActivity.get() == activity) {
            mCurrentActivity.clear();
        }
    }


    /**
     * INSTANCE is built when Holder is first initialized, which happens on the first getInstance
     * call.
     */
    public static class Holder {
        private static ActivityLifecycleObserver INSTANCE = new ActivityLifecycleObserver();

        private Holder() {
        }
    }

    public static ActivityLifecycleObserver getInstance() {
        return ActivityLifecycleObserver.Holder.INSTANCE;
    }


    public void addOnAppInBackgroundListener(OnAppInBackgroundListener listener) {
        synchronized (mBackgroundListeners) {
            // contains uses equals, so a listener already in the list is not added again.
            if (!mBackgroundListeners.contains(listener)) {
                mBackgroundListeners.add(listener);
            }
        }
    }

    public void removeOnAppInBackgroundListener(OnAppInBackgroundListener listener) {
        synchronized (mBackgroundListeners) {
            mBackgroundListeners.remove(listener);
        }
    }

    private void notifyWhenBackground(boolean isBackground) {
        // Lifecycle callbacks arrive on the main thread, so listeners run there in the order they
        // were added.
        for (OnAppInBackgroundListener listener : mBackgroundListeners) {
            listener.onAppInBackground(isBackground);
        }
    }

    public interface OnAppInBackgroundListener {
        void onAppInBackground(boolean isBackground);
    }
}
