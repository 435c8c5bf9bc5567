/*
 * Tracks whether the app is in the foreground by counting activities that have started but not yet
 * stopped. It flips isAppInBackground and notifies listeners only when the count crosses zero, and
 * it keeps the most recently started activity. A single instance comes from Holder, and it
 * receives events only once registered with the Application. isAppInBackground starts false, so
 * the first start after launch sends no foreground notice.
 */
package com.syronix.arc.strategy.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : Activity 生命周期监听，判断应用前后台切换
 */
public class ArcLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * 当前在前台可见的activity个数
     */
    private int foregroundActivityCount;

    /**
     * 当前应用是否处于后台
     */
    private boolean isAppInBackground;

    /**
     * Set on each start and cleared only when that same activity stops or is destroyed.
     */
    private Activity mCurrentActivity;//当前正在显示的Activity的实例对象

    private List<OnAppInBackgroundListener> mBackgroundListeners = new ArrayList<>();

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * 获取栈顶Activity名称
     */
    public String getCurrentActivityName() {
        return mCurrentActivity != null ? mCurrentActivity.getClass().getSimpleName() : null;
    }

    public boolean isAppInBackground() {
        return isAppInBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        mCurrentActivity = activity;
        // Example: A starts (1) and B starts (2), with no notice since the app is not in the
        // background. Only a start from zero after a background switch reports false.
        if (++foregroundActivityCount > 0) {
            if (isAppInBackground) {
                isAppInBackground = false;
                //切换到前台
                notifyWhenBackground(false);
            }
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
        // Example: with A and B started, A stops (1) and nothing happens; B stops (0), so the flag
        // becomes true and listeners get true once. A further stop only pushes the count below
        // zero, and the flag check prevents a repeat notice.
        if (--foregroundActivityCount <= 0) {
            if (!isAppInBackground) {
                isAppInBackground = true;
                //切换到后台
                notifyWhenBackground(true);
            }
        }
        // The reference is cleared only when the stopped activity is the current one. When A opens
        // B, B's start comes before A's stop, and B must stay current.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    /**
     * INSTANCE is created when Holder is first initialized, which getInstance triggers.
     */
    public static class Holder {
        static ArcLifecycleCallbacks INSTANCE = new ArcLifecycleCallbacks();

        private Holder() {
        }
    }

    private ArcLifecycleCallbacks() {
    }

    /**
     * This is a static method, so it needs no existing object; the private constructor means
     * only Holder can provide one.
     */
    public static ArcLifecycleCallbacks getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Receives true when the started count drops to zero, and false when an activity starts after
     * that.
     */
    public interface OnAppInBackgroundListener {

        void onAppInBackground(boolean isInBackground);
    }

    /**
     * A listener equal to one already registered is ignored, so each is notified at most once per
     * change.
     */
    public void addOnAppInBackgroundListener(OnAppInBackgroundListener listener) {
        synchronized (mBackgroundListeners) {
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

    /**
     * Iterates over a copy taken under the lock that add and remove take; a listener may add or
     * remove during the loop.
     */
    private void notifyWhenBackground(boolean isInBackground) {
        List<OnAppInBackgroundListener> listeners;
        synchronized (mBackgroundListeners) {
            listeners = new ArrayList<>(mBackgroundListeners);
        }
        for (OnAppInBackgroundListener listener : listeners) {
            listener.onAppInBackground(isInBackground);
        }
    }
}
