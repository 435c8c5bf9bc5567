/*
 * Runs one download task through its BaseCallbackHandler and decides what happens when that fails.
 * run installs a Callback and calls onStart, and any Exception goes to handleError. handleError
 * does one of three things: it switches to the next alternative URL and runs again, it puts the
 * task back to NORMAL and runs again, or it marks the task DOWN_FAIL, updates DownloadCache and
 * notifies listeners. Status changes and counts go through the TaskManager, whose synchronized
 * queue owns the task list.
 */
package com.syronix.down.control.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.down.DownServiceImpl;
import com.syronix.down.extension.callback.Callback;
import com.syronix.down.extension.callback.handler.BaseCallbackHandler;
import com.syronix.down.control.base.ListenerRegistry;
import com.syronix.down.control.cache.DownloadCache;
import com.syronix.down.control.config.DownConfig;

public class TaskRunnable implements Runnable {

  public static ChangeQuickRedirect changeQuickRedirect;

  private TaskManager manager;
  private TaskInfo taskInfo;
  private BaseCallbackHandler callbackHandler;

  public TaskRunnable(TaskManager manager, TaskInfo taskInfo, BaseCallbackHandler callbackHandler) {
    this.manager = manager;
    this.taskInfo = taskInfo;
    this.callbackHandler = callbackHandler;
  }

  public TaskInfo getTaskInfo() {
    return taskInfo;
  }

  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12880, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    try {
      callbackHandler.setCallback(new Callback() {

        public static ChangeQuickRedirect changeQuickRedirect;

      });

      // Only Exceptions thrown synchronously by setCallback or onStart reach handleError here.
      callbackHandler.onStart();
    } catch (Exception e) {
      e.printStackTrace();
      handleError(e);
    }
  }

  private void handleError(Exception e) {
    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 12881, new Class[]{Exception.class}, Void.TYPE).isSupported) {
      return;
    }

    DownServiceImpl.logger.e("ERLog_down_task_runnable", "CDN多路下载支持 " + DownConfig.getInstance().getVerbose());
    // Captured before hasNextUrl, which moves currentUrl forward as a side effect, so the logged
    // pair is the old and the new URL.
    String oldUrl = taskInfo.getCurrentUrl();
    // The && means hasNextUrl, and so the URL switch, happens only when getVerbose is true; the
    // download retry counter is not touched on this path.
    if (DownConfig.getInstance().getVerbose() && taskInfo.hasNextUrl()) {
      // 切换到下一个 CDN 地址后重新执行任务
      DownServiceImpl.logger.e("ERLog_down_task_runnable", "支持CDN多路下载  task [ " + taskInfo + " ]");
      // 上报日志
      ListenerRegistry.getInstance().notifyLog(oldUrl, taskInfo.getCurrentUrl());
      // The restart runs again on the same thread, through run, so an exception thrown by it
      // comes back into handleError.
      run();
    } else {
      taskInfo.incDownErrorRetryTimes();
      // Example with a retry count of 2 and getEnabled false: the first and second failures give
      // counts 1 and 2 and a rerun, and the third gives 3 > 2 and DOWN_FAIL. With getEnabled true
      // the first failure already fails the task.
      if (taskInfo.isDownRetryExceeded() || DownConfig.getInstance().getEnabled()) {
        DownServiceImpl.logger.e("ERLog_down_task_runnable", "非法任务，置为错误状态  task [ " + taskInfo + " ]");
        manager.updateStatus(this, TaskStatus.DOWN_FAIL);
        // The counts are read after the status change, so this task is already excluded from the
        // valid count.
        DownloadCache.updateEntry(taskInfo.getUrl(), manager.getValidCount(), manager.getCompleteCount());
        // Error codes 12 and 11 skip the error notification and the URL reset.
        if (hasErrorCode12(taskInfo) || hasErrorCode11(taskInfo)) {
          // 不处理
        } else {
          ListenerRegistry.getInstance().notifyError(this, e);
          if (DownConfig.getInstance().getVerbose()) {
            // Puts currentUrl back on the first entry so a later attempt starts from the beginning
            // of the list.
            taskInfo.resetUrls();
            DownServiceImpl.logger.e("ERLog_down_task_runnable", "支持CDN切换 重置url task [" + taskInfo + " ] ");
          }
        }
      } else {
        DownServiceImpl.logger.e("ERLog_down_task_runnable", "失败任务，置为普通状态  task [ " + taskInfo + " ]");
        manager.updateStatus(this, TaskStatus.NORMAL);
        run();
      }
    }
  }

  public void stop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12888, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    callbackHandler.onStop();
  }

  @Override
  public boolean equals(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12889, new Class[]{Object.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else if (null == o) {
      return false;
    } else if (!(o instanceof TaskRunnable)) {
      return false;
    } else {
      // Equality is delegated to TaskInfo.equals, so two runnables for the same URL and download
      // path are equal.
      TaskInfo taskInfo = ((TaskRunnable) o).taskInfo;
      if (null == taskInfo) {
        return false;
      } else if (taskInfo.equals(this.taskInfo)) {
        return true;
      } else {
        return false;
      }
    }
  }

  private boolean hasErrorCode12(TaskInfo taskInfo) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{taskInfo}, this, changeQuickRedirect, false, 12890, new Class[]{TaskInfo.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return taskInfo.getErrorCode() == 12;
  }

  private boolean hasErrorCode11(TaskInfo taskInfo) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{taskInfo}, this, changeQuickRedirect, false, 12891, new Class[]{TaskInfo.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return taskInfo.getErrorCode() == 11;
  }

}
