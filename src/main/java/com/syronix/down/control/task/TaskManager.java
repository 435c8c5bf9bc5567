/*
 * Fronts a TaskQueue and adds a stopped flag. While stopped is true, every query answers with a
 * fixed value (null, false or -1) instead of consulting the queue, and status updates are dropped.
 * The constructor also registers a listener with the ListenerRegistry singleton whose onError only
 * defers to DefaultListener, so each new manager adds one more registered listener. TaskRunnable
 * calls updateStatus and the count methods from its error path.
 */
package com.syronix.down.control.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.down.control.base.DefaultListener;
import com.syronix.down.control.base.ListenerRegistry;

public class TaskManager {

  public static ChangeQuickRedirect changeQuickRedirect;

  private TaskQueue taskQueue;

  /**
   * Back reference built from this manager in the constructor.
   */
  private TaskManagerRef taskManagerRef;

  /**
   * Volatile so every thread reads the latest value without taking the queue's lock.
   */
  private volatile boolean stopped = false;

  public TaskManager() {
    taskQueue = new TaskQueue();
    taskManagerRef = new TaskManagerRef(this);

    DefaultListener listener = new DefaultListener() {

      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onError(TaskRunnable task, Exception e) {
        if (PatchProxy.proxy(new Object[]{task, e}, this, changeQuickRedirect, false, 12932, new Class[]{TaskRunnable.class, Exception.class}, Void.TYPE).isSupported) {
          return;
        }
        super.onError(task, e);
      }
    };
    ListenerRegistry.getInstance().addListener(listener);
  }

  /**
   * 更新状态
   */
  public void updateStatus(TaskRunnable task, TaskStatus status) {
    if (PatchProxy.proxy(new Object[]{task, status}, this, changeQuickRedirect, false, 12916, new Class[]{TaskRunnable.class, TaskStatus.class}, Void.TYPE).isSupported) {
      return;
    }
    if (stopped) {
      return;
    }
    taskQueue.updateStatus(task, status);
  }

  /**
   * 获取下一个任务
   */
  public TaskRunnable getNextTask() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12917, new Class[0], TaskRunnable.class);
    if (result.isSupported) {
      return (TaskRunnable) result.result;
    } else if (stopped) {
      return null;
    } else {
      return taskQueue.getNextTask();
    }
  }

  public boolean isEmpty() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12920, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else if (stopped) {
      // A stopped manager reports false even when the queue has no tasks.
      return false;
    } else {
      return taskQueue.isEmpty();
    }
  }

  /**
   * 任务可用数量
   */
  public int getValidCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12924, new Class[0], Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    } else if (stopped) {
      // -1 lets callers tell a stopped manager apart from a queue with zero valid tasks;
      // DownloadCache.updateEntry receives this value when TaskRunnable calls it.
      return -1;
    } else {
      return taskQueue.getValidCount();
    }
  }

  /**
   * 任务完成数量
   */
  public int getCompleteCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12925, new Class[0], Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    } else if (stopped) {
      return -1;
    } else {
      return taskQueue.getCompleteCount();
    }
  }

  /**
   * 停止所有任务
   */
  public void stopAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12926, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (stopped) {
      return;
    }
    // Delegates to the queue, which calls stop on each queued task under its lock.
    if (taskQueue != null) {
      taskQueue.stopAll();
    }
  }
}
