/*
 * Runs the download service by connecting a task queue, a dispatch strategy registered as a
 * listener, and the shared thread pool. start and resume both build the queue and strategy if they
 * are absent, re-initialise the pool, and then hand queued tasks to idle threads. pause tears this
 * down by stopping tasks, clearing DownloadCache and releasing the pool. The pool must be
 * re-initialised before submitting, because release leaves ThreadPoolManager marked released, and
 * it refuses every submit until init runs.
 */
package com.syronix.down;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.TagLogger;
import com.syronix.down.control.base.ListenerRegistry;
import com.syronix.down.control.cache.DownloadCache;
import com.syronix.down.control.config.DownConfig;
import com.syronix.down.control.scheduler.ThreadPoolManager;
import com.syronix.down.control.task.TaskManager;
import com.syronix.down.control.task.TaskStrategy;

/**
 * <p>
 * 资源下载
 */

public class DownServiceImpl implements DownService {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TaskManager taskQueue; //任务队列
    private TaskStrategy taskDispatcher; //任务策略调度
    private volatile boolean paused = false; //是否暂停
    private volatile boolean running = false; //是否运行中

    /**
     * FileUtil and the scheduler classes also log through this instance, so all download logging
     * goes under one tag.
     */
    public static final TagLogger logger = new TagLogger("ERLog_down_log", true);

    /**
     * 功能说明：初始化任务, 任务队列
     */
    private void initTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (taskQueue == null) {
            taskQueue = new TaskManager();
        }

        // 初始化任务策略
        if (taskDispatcher == null) {
            // Registration happens only inside this null check, so repeated start or resume calls
            // add the strategy to ListenerRegistry once, not once per call.
            taskDispatcher = new TaskStrategy(taskQueue, this);
            ListenerRegistry.getInstance().addListener(taskDispatcher);
        }
    }

    /**
     * 功能说明： 开启资源下载服务
     */
    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.e("downService", "开启服务 ");
        paused = false;
        running = true;
        initTasks();

        // A pause discards the pool instance, so after one this call builds a new pool sized from
        // DownConfig.
        ThreadPoolManager.init();

        logger.e("downService",
                "\n------------------ 开启服务，线程数量 [ " + DownConfig.getInstance().getCoreThreadCount() + " ] 空闲线程 [ " + ThreadPoolManager.getIdleCount() + " ] ------------------ ");
        //开启下载任务
        ThreadPoolManager.submitTasks(taskQueue);
    }

    /**
     * 功能说明：暂停资源下载
     */
    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.e("downService", "暂停服务 ");
        stopService();
    }

    /**
     * 功能说明：恢复资源下载服务
     */
    @Override
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.e("downService", "恢复服务 ");
        paused = false;
        initTasks();

        ThreadPoolManager.init();

        logger.e("downService",
                "\n------------------ 恢复服务，线程数量 [ " + DownConfig.getInstance().getCoreThreadCount() + " ] 空闲线程 [ " + ThreadPoolManager.getIdleCount() + " ] ------------------ ");
        //开启下载任务
        ThreadPoolManager.submitTasks(taskQueue);
    }

    /**
     * 功能说明：停止下载服务, 释放相关资源
     */
    private void stopService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12716, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // stopAll runs first; if it throws, the catch below skips both the cache clear and the
            // pool release.
            if (taskQueue != null) {
                taskQueue.stopAll();
            }
            DownloadCache.clear();
            // Shuts the pool down at once and marks it released, so no tasks are accepted until
            // start or resume calls init again.
            ThreadPoolManager.release();
        } catch (Exception e) {
            logger.e("downService", "stop error " + Log.getStackTraceString(e));
        }
    }

}
