/*
 * Feeds tasks from a TaskManager into the shared DownThreadPool, and submitTasks never takes more
 * tasks than the pool has idle core threads. init fetches the pool and clears the released flag.
 * release shuts the pool down and sets the flag; after that, each submit and count method refuses
 * work or returns a sentinel until init runs again. The class initialiser calls init, so a pool
 * exists as soon as the class is first used.
 */
package com.syronix.down.control.scheduler;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.down.DownServiceImpl;
import com.syronix.down.control.debug.AutoDownloadSwitch;
import com.syronix.down.control.task.TaskManager;
import com.syronix.down.control.task.TaskRunnable;
import com.syronix.down.control.task.TaskStatus;

public class ThreadPoolManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * After release this still points to the shut-down pool, because only DownThreadPool's own
     * field is cleared; the released flag, not a null check, keeps it from being used.
     */
    private static DownThreadPool executor;
    /**
     * The task most recently handed to the pool; release clears it.
     */
    private static TaskRunnable currentTask;
    /**
     * Volatile, so a value written by release or init on one thread is visible to reads on other
     * threads.
     */
    private static volatile boolean released = false;

    // 类加载时初始化线程池
    static {
        init();
    }

    public ThreadPoolManager() {
    }

    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DownServiceImpl.logger.e("down_threadPool", "initThreadPool ");
        // Cleared before the pool is fetched; if release ran earlier, DownThreadPool's instance is
        // null and getInstance builds a new pool here.
        released = false;
        executor = DownThreadPool.getInstance();
    }

    private static void ensureExecutor() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12965, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (executor == null) {
            DownServiceImpl.logger.e("down_threadPool", "checkService service is null init ");
            init();
        }
    }

    public static void submitTasks(TaskManager taskManager) {
        if (PatchProxy.proxy(new Object[]{taskManager}, null, changeQuickRedirect, true, 12966, new Class[]{TaskManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // The checks run in this order: a released pool, the auto-download switch, then an empty
        // or null manager; each case only logs and returns.
        if (released) {
            DownServiceImpl.logger.e("down_threadPool", "submitTask1 线程池被释放了 return ");
        } else if (!AutoDownloadSwitch.isEnabled()) {
            DownServiceImpl.logger.e("down_threadPool", "测试模式：关闭自动下载");
        } else if (taskManager != null && !taskManager.isEmpty()) {
            try {
                ensureExecutor();
                // Example: a core size of 3 with one active thread gives 2, so the loop below
                // pulls at most two tasks.
                int idleCount = getIdleCount();
                DownServiceImpl.logger.e("down_threadPool", "开始取任务, 空闲线程 [ " + idleCount + " ] awaitTaskSize [ " + getWaitTaskCount() + " ]");

                for (int i = 0; i < idleCount; ++i) {
                    TaskRunnable task = taskManager.getNextTask();
                    // A null task uses up an iteration without a submission, and submitTask checks
                    // idle capacity again, so fewer than idleCount tasks may start.
                    if (task != null && submitTask(task, taskManager)) {
                        DownServiceImpl.logger.e("down_threadPool", "添加一个任务 TaskNum [ " + task.getTaskInfo().getTaskNum() + " ]  awaitTaskSize [ " + getWaitTaskCount() + " ]");
                    }
                }
            } catch (Exception ex) {
                DownServiceImpl.logger.e("down_threadPool", "submitTask1 error [ " + Log.getStackTraceString(ex) + " ] ");
            }
        } else {
            DownServiceImpl.logger.e("down_threadPool", "下载任务为空");
        }
    }

    public static boolean submitTask(TaskRunnable task, TaskManager taskManager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task, taskManager}, null, changeQuickRedirect, true, 12967, new Class[]{TaskRunnable.class, TaskManager.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (released) {
            DownServiceImpl.logger.e("down_threadPool", "submitTask2 线程池被释放了 return ");
            return false;
        } else if (task == null) {
            DownServiceImpl.logger.e("down_threadPool", "submitTask 任务为空 ");
            return false;
        } else {
            try {
                ensureExecutor();
                // Checked again for each task, because earlier submissions may have filled the
                // core threads since the caller counted them.
                if (hasIdleThread()) {
                    DownServiceImpl.logger.e("down_threadPool", "submitTask 有空闲线程，添加成功. ");
                    executor.submit(task);
                    currentTask = task;
                    // The status becomes DOWNING only after submit returns; if submit throws, the
                    // catch below leaves the status unchanged and returns false.
                    taskManager.updateStatus(task, TaskStatus.DOWNING);
                    return true;
                }

                DownServiceImpl.logger.e("down_threadPool", "submitTask 没有空闲线程，不添加了. ");
            } catch (Exception ex) {
                DownServiceImpl.logger.e("down_threadPool", "submitTask2 error [ " + Log.getStackTraceString(ex) + " ] ");
            }

            return false;
        }
    }

    public static int getIdleCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 12969, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (released) {
            DownServiceImpl.logger.e("down_threadPool", "getIdleCount 线程池被释放了 return ");
            // -1 marks a released pool; in submitTasks it makes the loop run zero times.
            return -1;
        } else {
            ensureExecutor();
            // Idle means core size minus active threads. getActiveCount is approximate, so the
            // result is a snapshot that may differ by the time a task is submitted.
            return executor != null ? executor.getCorePoolSize() - executor.getActiveCount() : 0;
        }
    }

    public static boolean hasIdleThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 12970, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (released) {
            DownServiceImpl.logger.e("down_threadPool", "hasIdleThread 线程池被释放了 return ");
            return false;
        } else {
            ensureExecutor();
            return getIdleCount() > 0;
        }
    }

    public static int getWaitTaskCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 12971, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (released) {
            DownServiceImpl.logger.e("down_threadPool", "getWaitTaskCount 线程池被释放了 return ");
            return -1;
        } else {
            ensureExecutor();
            // Counts tasks that were accepted but are still waiting for a thread; the queue built
            // by DownThreadPool holds at most 64.
            return executor != null ? executor.getQueue().size() : -1;
        }
    }

    public static void release() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DownServiceImpl.logger.e("down_threadPool", "releaseService ");

        try {
            // releaseService catches its own exceptions, so the flag below is set even when the
            // shutdown fails.
            DownThreadPool.releaseService();
            currentTask = null;
            released = true;
        } catch (Exception ex) {
            DownServiceImpl.logger.e("down_threadPool", "releaseService error [ " + Log.getStackTraceString(ex) + " ] ");
        }

    }

}
