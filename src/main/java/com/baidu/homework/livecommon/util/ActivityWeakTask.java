/*
 * Task whose work runs only while a weakly held Activity is alive and not finishing, so a queued
 * task does not keep the Activity in memory. Subclasses put their work in runWhenActive, which
 * doWork calls after that check.
 */
package com.baidu.homework.livecommon.util;

import android.app.Activity;

import com.baidu.homework.livecommon.thread.Task;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * 弱引用绑定Acitvity的Task
 */
public abstract class ActivityWeakTask<Context extends Activity> extends Task {

    WeakReference<Context> activityRef;

    /**
     * The reference itself must be non-null, because doWork dereferences it without a check.
     */
    public ActivityWeakTask(WeakReference<Context> activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void doWork() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7661, new Class[]{}, void.class);
        if (pxr.isSupported) {
            return;
        }

        // A cleared reference or a finishing Activity skips the work silently.
        if (this.activityRef.get() != null && !activityRef.get().isFinishing()) {
            runWhenActive();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void runWhenActive();
}
