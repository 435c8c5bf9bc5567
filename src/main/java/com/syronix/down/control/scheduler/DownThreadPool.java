/*
 * Provides the single ThreadPoolExecutor that runs download tasks, sized from DownConfig and built
 * lazily by getInstance. Rejected tasks and task failures are logged rather than thrown.
 * releaseService shuts the pool down and drops the instance, so the next getInstance builds a
 * fresh one.
 */
package com.syronix.down.control.scheduler;

import android.util.Log;

import com.alibaba.android.arouter.utils.TextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.down.DownServiceImpl;
import com.syronix.down.control.config.DownConfig;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownThreadPool extends ThreadPoolExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getInstance checks this once outside the class lock and once inside it, so concurrent first
     * calls build only one pool.
     */
    private static DownThreadPool instance = null;

    public static DownThreadPool getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 12957, new Class[0], DownThreadPool.class);
        if (result.isSupported) {
            return (DownThreadPool) result.result;
        } else {
            if (instance == null) {
                synchronized (DownThreadPool.class) {
                    if (instance == null) {
                        // With the default core and maximum of 3, at most three tasks run and up
                        // to 64 more wait in the queue; while none finish, a 68th submission goes
                        // to the rejection handler. A keep-alive of 0 only affects threads above
                        // the core size, and there are none when both sizes are equal.
                        instance = new DownThreadPool(DownConfig.getInstance().getCoreThreadCount(), DownConfig.getInstance().getMaxThreadCount(), 0L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(64), new DownThreadFactory());
                    }
                }
            }

            return instance;
        }
    }

    public DownThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, new RejectedExecutionHandler() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
                if (PatchProxy.proxy(new Object[]{runnable, executor}, this, changeQuickRedirect, false, 12961, new Class[]{Runnable.class, ThreadPoolExecutor.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The handler throws nothing, so submit returns normally and the rejected task is
                // never run.
                DownServiceImpl.logger.e("down_threadExecutor ", "Task rejected, too many task!");
            }
        });
    }

    @Override
    public void beforeExecute(Thread thread, Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{thread, runnable}, this, changeQuickRedirect, false, 12958, new Class[]{Thread.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base hook does nothing, so apart from the patch check this method adds no behaviour.
        super.beforeExecute(thread, runnable);
    }

    /**
     * 功能说明：资源下载线程完成后回调
     *
     * @param runnable 任务
     * @param throwable 异常
     */
    @Override
    public void afterExecute(Runnable runnable, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{runnable, throwable}, this, changeQuickRedirect, false, 12959, new Class[]{Runnable.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tasks passed in through submit are wrapped in a FutureTask, which keeps their exception
        // in the Future, so throwable is non-null only for errors that escape that wrapper.
        if (throwable != null) {
            DownServiceImpl.logger.e("down_threadExecutor ", "afterExecute exception! Thread [" + Thread.currentThread().getName() + "], because [" + throwable.getMessage() + "]\n" + TextUtils.formatStackTrace(throwable.getStackTrace()));
        }
        super.afterExecute(runnable, throwable);
    }

    public static void releaseService() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 12960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DownServiceImpl.logger.e("down_threadExecutor ", "releaseService ");

        try {
            if (instance != null) {
                // shutdownNow interrupts running workers and discards queued tasks; the list of
                // unstarted tasks it returns is ignored here.
                instance.shutdownNow();
                // Clearing the field lets the next getInstance build a new pool that reads
                // DownConfig again.
                instance = null;
            }
        } catch (Exception ex) {
            DownServiceImpl.logger.e("down_threadExecutor ", "releaseService error [ " + Log.getStackTraceString(ex) + " ] ");
        }
    }
}
