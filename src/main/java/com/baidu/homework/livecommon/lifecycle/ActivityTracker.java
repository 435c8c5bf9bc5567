/*
 * Tracks the app's live activities and whether any is started, and passes every activity lifecycle
 * callback on to a list of ActivityLifecycleListener objects. The activity list and the started
 * count are static, so getTopActivity and isAppInForeground can be read without an instance. When
 * the last activity is destroyed, the listeners are released and replaced with the defaults. Every
 * callback first lets PatchProxy supply a patched implementation.
 */
package com.baidu.homework.livecommon.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * PatchProxy.proxy consults this first in each method, and a supported result skips the
     * method's own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activities are kept in creation order, with no duplicates, until each is destroyed. The list
     * is shared by every tracker and read directly by EyeProtectLifecycleCallback.
     */
    public static List<Activity> activities = new ArrayList();
    /**
     * Goes up in onActivityStarted and down in onActivityStopped: start A (1), start B (2), stop A
     * (1) still counts as foreground.
     */
    private static int startedCount = 0;
    /**
     * Listeners are called in the order they were added.
     */
    private List<ActivityLifecycleListener> callbacks = new ArrayList<>();

    public ActivityTracker() {
        registerDefaultCallbacks();
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    /**
     * Returns the most recently created activity still alive, or null when none is. Bringing an
     * older activity back to the front does not move it to the end of the list.
     */
    public static Activity getTopActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7113, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        Activity answer = null;
        if (activities != null && !activities.isEmpty()) {
            answer = activities.get(activities.size() - 1);
        }
        return answer;
    }

    private void registerDefaultCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The eye-protect listener receives this tracker and subscribes itself to the event bus
        // when it is constructed, so each registration creates a new subscription until release.
        addCallback(new EyeProtectLifecycleCallback(this).toCallback());
        addCallback(new CommonLifecycleCallback().toCallback());
    }

    public void addCallback(ActivityLifecycleListener callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 7115, new Class[]{ActivityLifecycleListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Duplicates are detected with equals, so adding the same listener twice has no effect.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static boolean isAppInForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 7117, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity is added before listeners run, so they already see it as the top activity.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        for (ActivityLifecycleListener callback : callbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7118, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        startedCount++;
        for (ActivityLifecycleListener callback : callbacks) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7119, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        for (ActivityLifecycleListener callback : callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7120, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        for (ActivityLifecycleListener callback : callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7121, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity stays in the list here, which lets listeners compare it with
        // getTopActivity.
        startedCount--;
        for (ActivityLifecycleListener callback : callbacks) {
            callback.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (PatchProxy.proxy(new Object[]{activity, outState}, this, changeQuickRedirect, false, 7122, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        for (ActivityLifecycleListener callback : callbacks) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7123, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removed before listeners run, so they no longer find the activity in the list.
        activities.remove(activity);
        for (ActivityLifecycleListener callback : callbacks) {
            callback.onActivityDestroyed(activity);
        }
        // When the last activity is gone every listener is released and dropped, then fresh default
        // listeners are registered; any other listener must be added again with addCallback.
        if (activities.isEmpty()) {
            for (ActivityLifecycleListener callback : callbacks) {
                callback.release();
            }
            callbacks.clear();
            registerDefaultCallbacks();
        }
    }
}
