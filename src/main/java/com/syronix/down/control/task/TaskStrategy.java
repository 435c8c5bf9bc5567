/*
 * Decides what happens after a download task fails. When DownConfig reports enabled, onError
 * pauses every download through the service. When the task has used up its retries, it resubmits
 * the queue after a short delay on the main thread. Otherwise it resubmits the same runnable to
 * the thread pool with the shared queue. The queue and the service come from the constructor and
 * are only read here.
 */
package com.syronix.down.control.task;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.down.DownServiceImpl;
import com.syronix.down.control.base.DefaultListener;
import com.syronix.down.control.config.DownConfig;
import com.syronix.down.control.scheduler.ThreadPoolManager;

/**
 * 任务处理策略，根据下载任务的结果来决定使用什么策略处理
 */

public class TaskStrategy extends DefaultListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TaskManager queue;
    private DownServiceImpl downManager;
    /**
     * Bound to the main looper, so the delayed resubmission runs on the main thread whichever
     * thread reported the error.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public TaskStrategy(TaskManager queue, DownServiceImpl downManager) {
        this.queue = queue;
        this.downManager = downManager;
    }


    @Override
    public void onError(TaskRunnable runnable, Exception e) {
        // When PatchProxy reports the call as supported, none of the failure handling below runs.
        if (PatchProxy.proxy(new Object[]{runnable, e}, this, changeQuickRedirect, false, 12943, new Class[]{TaskRunnable.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        DownServiceImpl.logger.e("down_TaskStrategy", "下载失败 " + e
                + " task [ " + runnable.getTaskInfo() + " ]");
        TaskInfo info = runnable.getTaskInfo();
        // This check comes first, so while the flag is set a failed task is never retried, even
        // with retries left.
        if (DownConfig.getInstance().getEnabled()) {
            DownServiceImpl.logger.e("down_TaskStrategy", "下载失败，直接停止所有的任务");
            downManager.pause();

        } else if (info.isDownRetryExceeded()) {
            // 不再重试此任务，稍后调度其他任务
            resumeAfterDelay("继续开始 ，取其他任务");

        } else if (ThreadPoolManager.submitTask(runnable, queue)) {
            // 失败的任务重新提交
            DownServiceImpl.logger.e("down_TaskStrategy", "下载失败，再下一次 "
                    + " TaskNum [ " + runnable.getTaskInfo().getTaskNum() + " ]");
        }
        // Logs a blank separator after whichever branch ran, including when submitTask returns
        // false and nothing else was logged.
        DownServiceImpl.logger.e("down_TaskStrategy", "\n");

    }

    /**
     * 稍后重新开始队列中的任务
     */
    private void resumeAfterDelay(final String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 12947, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The delay is a fixed 30 ms. The message is used only in the log line, and submitTasks
        // draws from the whole queue rather than from the failed task.
        mainHandler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12950, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DownServiceImpl.logger.e("down_TaskStrategy",
                        message +"");
                ThreadPoolManager.submitTasks(queue);
            }

        }, 30L);
    }
}
