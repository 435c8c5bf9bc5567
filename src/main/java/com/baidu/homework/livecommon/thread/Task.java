/*
 * Runnable base class whose run() lowers the executing thread to background priority before
 * calling the subclass's doWork(); calling doWork() directly leaves the thread priority unchanged.
 */
package com.baidu.homework.livecommon.thread;

import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class Task implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int priority = Process.THREAD_PRIORITY_BACKGROUND;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Process.setThreadPriority(priority);
        doWork();
    }

    public abstract void doWork();
}
