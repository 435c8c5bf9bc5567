/*
 * Runs work off the main thread on the AsyncTask pool and posts callbacks to the main thread
 * through one shared Handler. BackgroundTask joins the two: start sends work() to the pool, then
 * hands its result to post() on the main thread. Every method first calls PatchProxy.proxy and
 * returns early, without doing its own work, when the result reports isSupported.
 */
package com.baidu.homework.common.thread;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

/**
 * 提供线程池操作
 * @Description: 线程池操作
 */
public class ThreadUtils {
    /**
     * Handed to every PatchProxy.proxy call in this class; the nested tasks each declare their
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shares the platform AsyncTask pool, so long tasks here compete with every other AsyncTask
     * user.
     */
    private static Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
    /**
     * Bound to the main looper at class load, so every post, postDelayed and cancel call runs its
     * task on the UI thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 添加任务到线程池中运行
     */
    public static void execute(PriorityTask task) {
        if (PatchProxy.proxy(new Object[]{task}, null, changeQuickRedirect, true, 5084, new Class[]{PriorityTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // PriorityTask must be a Runnable, since both the executor and the Handler accept it.
        executor.execute(task);
    }

    /**
     * 添加任务到线程池中运行
     */
    public static void executeBackground(BackgroundTask<?> task) {
        if (PatchProxy.proxy(new Object[]{task}, null, changeQuickRedirect, true, 5086, new Class[]{BackgroundTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // start is package-private and final, so only code in this package can start a
        // BackgroundTask, and subclasses cannot change how it starts.
        task.start(executor, mainHandler);
    }

    /**
     * 获取主线程与主线程通讯的Handler
     */
    public static Handler getMainHandler() {
        // Code posted to this handler runs on the main thread, on the same queue that post and
        // postDelayed use.
        return mainHandler;
    }

    /**
     * 延迟执行一次任务
     */
    public static void postDelayed(PriorityTask r, int delayMillis) {
        // delayMillis is boxed for the proxy's argument array; the task runs once on the main
        // thread after that many milliseconds.
        if (PatchProxy.proxy(new Object[]{r, new Integer(delayMillis)}, null, changeQuickRedirect, true, 5088, new Class[]{PriorityTask.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike execute, this runs the task on the main thread, not on the pool.
        mainHandler.postDelayed(r, delayMillis);
    }

    /**
     * 立即在主线程执行一次任务
     */
    public static void post(PriorityTask r) {
        if (PatchProxy.proxy(new Object[]{r}, null, changeQuickRedirect, true, 5089, new Class[]{PriorityTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // Zero delay still queues the task behind messages already pending on the main thread; it
        // is not run inline.
        mainHandler.postDelayed(r, 0);
    }

    /**
     * 安全的移除
     */
    public static void cancel(PriorityTask r) {
        if (PatchProxy.proxy(new Object[]{r}, null, changeQuickRedirect, true, 5090, new Class[]{PriorityTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes only pending posts of this exact instance; a task that is already running or was
        // handed to the executor is not affected.
        mainHandler.removeCallbacks(r);
    }

    /**
     * 封装后台执行的任务。包含了后台要执行的work及后台执行完毕回到主线程要执行的post
     */
    public static abstract class BackgroundTask<Result> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Runs on a pool thread, so it must not touch views.
         */
        public abstract Result work();

        /**
         * Runs on the main thread with whatever work() returned, null included.
         */
        public abstract void post(Result result);

        /**
         * work() runs on the executor, and its result is then delivered to post() on the main
         * thread.
         */
        final void start(Executor executor, final Handler mainHandler) {
            if (PatchProxy.proxy(new Object[]{executor, mainHandler}, this, changeQuickRedirect, false, 5092, new Class[]{Executor.class, Handler.class}, Void.TYPE).isSupported) {
                return;
            }
            // The outer task's work runs on the executor thread; only the inner task is posted to
            // the main thread.
            executor.execute(new PriorityTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void work() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5093, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // If work() throws, nothing is posted, so post() is never called for this
                    // task.
                    final Result result = BackgroundTask.this.work();
                    // Posts through the static mainHandler, not the mainHandler parameter, so the
                    // parameter has no effect on where post runs.
                    ThreadUtils.mainHandler.post(new PriorityTask() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void work() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5094, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            BackgroundTask.this.post(result);
                        }
                    });
                }
            });
        }
    }
}
