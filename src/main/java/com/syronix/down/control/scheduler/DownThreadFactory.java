/*
 * Creates the worker threads for DownThreadPool, giving each a numbered name, non-daemon status
 * and a handler that logs any uncaught throwable with the thread name and stack trace.
 */
package com.syronix.down.control.scheduler;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.down.DownServiceImpl;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DownThreadFactory implements ThreadFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 1 for each factory, so threads are named downService # 1, downService # 2 and so
     * on.
     */
    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 12962, new Class[]{Runnable.class}, Thread.class);
        if (result.isSupported) {
            return (Thread) result.result;
        } else {
            Thread thread = new Thread(runnable, "downService # " + this.counter.getAndIncrement());
            // A new Thread copies its daemon status from the thread that creates it, so this
            // forces workers to be non-daemon whichever thread caused their creation.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            // The handler only logs; the thread still ends after the throwable, and the executor
            // replaces the lost worker as needed.
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void uncaughtException(Thread crashedThread, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{crashedThread, throwable}, this, changeQuickRedirect, false, 12963, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DownServiceImpl.logger.e("down_ThreadFactory ", "警告！！！！  资源下载 crash, Thread [ " + crashedThread.getName() + " ] error [ " + Log.getStackTraceString(throwable) + " ]");
                }
            });
            return thread;
        }
    }
}
