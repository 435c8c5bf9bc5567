package com.baidu.homework.livecommon.thread;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

/**
 * Runs work on the shared AsyncTask pool and posts follow-ups to the main thread.
 */
public class ThreadUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with every AsyncTask in the process, so long tasks here delay them too.
     */
    private static Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
    
    /**
     * 主线程的handler
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在工作线程池中执行一个任务
     */
    public static void execute(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, null, changeQuickRedirect, true, 8269, new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        executor.execute(task);
    }

    /**
     * 工作线程执行task，然后在主线程上执行callback
     */
    public static void executeWithCallback(Task task, Task callback) {
        if (PatchProxy.proxy(new Object[]{task, callback}, null, changeQuickRedirect, true, 8270, new Class[]{Task.class, Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // A zero delay still posts, so callback runs on a later main-loop turn, never inline.
        executeThenDelay(task, callback, 0);
    }
    
    /**
     * 工作线程执行task，然后在主线程上延迟delay执行callback
     */
    public static void executeThenDelay(final Task task, final Task callback, final int delay) {
        if (PatchProxy.proxy(new Object[]{task, callback, delay}, null, changeQuickRedirect, true, 8272, new Class[]{Task.class, Task.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8276, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Called directly, not through run(), so Task's priority setting is skipped here
                // and on the main thread; an exception stops callback from being posted.
                task.doWork();
                mainHandler.postDelayed(callback::doWork, delay);
            }
        });
    }

    /**
     * 完全就是Handler的延迟.
     */
    public static void postDelayed(Task task, int delay) {
        if (PatchProxy.proxy(new Object[]{task, delay}, null, changeQuickRedirect, true, 8273, new Class[]{Task.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs task's doWork on the main thread, not run(), which would lower the main thread's
        // priority to the task's background value.
        mainHandler.postDelayed(task::doWork, delay);
    }
}
