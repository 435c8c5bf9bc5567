/*
 * Links the eye-protect helpers in EyeProtectUtils to activity lifecycle events. The flag is reset
 * on create, launch time is marked on start, eye protection is applied on resume, and firstLaunch
 * is set when the top tracked activity stops. Each instance registers with the EventBus when
 * built, so a mode change re-applies eye protection to every tracked activity, and release
 * unregisters it. Each active callback first lets PatchProxy supply its result.
 */
package com.baidu.homework.livecommon.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.core.EventBus;
import com.baidu.homework.livecommon.base.EyeProtectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EyeProtectLifecycleCallback implements ActivityLifecycleListener {
    /**
     * Read by PatchProxy.proxy before each guarded method, and a supported result returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only as a null check in onActivityStopped, while the top activity itself comes from
     * ActivityTracker's static list.
     */
    private ActivityTracker tracker;

    public EyeProtectLifecycleCallback(ActivityTracker tracker) {
        this.tracker = tracker;
        // The subscription lasts until release is called, which ActivityTracker does when its last
        // activity is destroyed.
        EventBus.register(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 7124, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        EyeProtectUtils.resetFirstEnterFlag();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7125, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        EyeProtectUtils.markLaunchTime();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7126, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        EyeProtectUtils.applyEyeProtect(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7127, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a tracker, topActivity is null and the check below never matches a real
        // activity.
        Activity topActivity = tracker == null ? null : ActivityTracker.getTopActivity();
        if (topActivity == activity) {
            EyeProtectUtils.firstLaunch = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Subscribe
    public void handleEyeProtectModeChangedEvent(EyeProtectModeChangedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7128, new Class[]{EyeProtectModeChangedEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Iterates the shared static list, so it reaches every activity that has been created and
        // not yet destroyed.
        for (Activity activity : ActivityTracker.activities) {
            EyeProtectUtils.applyEyeProtect(activity);
        }
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBus.unregister(this);
    }

    /**
     * Unchecked cast of this object to whatever listener type the caller expects, as in
     * ActivityTracker.addCallback.
     */
    public <T extends ActivityLifecycleListener> T toCallback() {
        return (T) this;
    }
}
