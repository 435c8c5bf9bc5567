/*
 * Reacts to the app moving to the foreground or background. On resume, it gives the last focused
 * activity its hook if it is a BaseCacheHybridActivity, restarts the router executor, and asks the
 * router to schedule at once. On stop, it runs the other hook and then pauses the executor. Each
 * handler first offers the call to the patch proxy.
 */
package com.syronix.common.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.router.RouterManager;
import com.dradenor.base.ApplicationStatus;

//程序前后台观察类，在onresume和onstop时进行处理
public class ApplicationObserver implements LifecycleObserver {
    /**
     * A static redirect handle passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ApplicationObserver.class.getName();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // If the patch proxy reports the call as supported, the original body below is skipped
        // entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // May be null when no activity is tracked. The instanceof test below is then false, so the
        // hook is skipped.
        Activity lastTrackedFocusedActivity = ApplicationStatus.getLastTrackedFocusedActivity();
        if (lastTrackedFocusedActivity instanceof BaseCacheHybridActivity) {
            ((BaseCacheHybridActivity) lastTrackedFocusedActivity).C();
        }
        /*
        恢复线程池，有activity时立即调度
         */
        RouterManager.instance().resumeExecutorService();
        // A null activity still lets the executor resume. Only the immediate scheduling is
        // skipped.
        if (lastTrackedFocusedActivity != null) {
            RouterManager.instance().scheduleAtOnce();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The hybrid page hook runs before the executor is paused, so anything it does still
        // sees the router executor running.
        Activity lastTrackedFocusedActivity = ApplicationStatus.getLastTrackedFocusedActivity();
        if (lastTrackedFocusedActivity instanceof BaseCacheHybridActivity) {
            ((BaseCacheHybridActivity) lastTrackedFocusedActivity).D();
        }
        /*
        停止线程
         */
        RouterManager.instance().pauseExecutorService();
    }
}
