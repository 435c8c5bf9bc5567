/*
 * Runnable base for jobs run by a thread pool or a main-thread Handler. run calls the subclass's
 * work unless a patch registered through changeQuickRedirect handles the call first; the stored
 * priority starts at 10.
 */
package com.baidu.homework.common.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 可交给线程池或主线程Handler执行的任务，run时调用work；优先值默认为10
 */
public abstract class PriorityTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mPriority = 10;

    @Override
    public void run() {
        // When a patch reports it handled run, work is not called at all.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        work();
    }

    public abstract void work();

    @Deprecated
    public void setPriority(int priority) {
        mPriority = priority;
    }
}
