/*
 * Keeps the list of TaskRunnable objects and picks which one runs next. getNextTask walks the list
 * in order. It resets COMPLETE tasks whose file is gone, moves NORMAL tasks that have timed out or
 * used up their retries to a failed status, and returns the first NORMAL task left. Every method
 * is synchronized on the queue, so these status rewrites never interleave with updateStatus or the
 * counts.
 */
package com.syronix.down.control.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.down.DownServiceImpl;

import java.io.File;
import java.util.LinkedList;

public class TaskQueue {

  public static ChangeQuickRedirect changeQuickRedirect;

  // 任务列表
  private LinkedList<TaskRunnable> tasks;

  public TaskQueue() {
    tasks = new LinkedList<TaskRunnable>();
  }

  /**
   * 获取下一个任务
   *
   * @return 如果没有任务了返回null
   */
  public synchronized TaskRunnable getNextTask() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12869, new Class[0], TaskRunnable.class);
    if (result.isSupported) {
      return (TaskRunnable) result.result;
    } else if (null == tasks) {
      return null;
    } else {
      TaskRunnable task = null;
      // The returned task keeps its NORMAL status here, so repeated calls return the same task
      // until its status changes through updateStatus.
      if (tasks.size() > 0) {
        for (TaskRunnable taskRunnable : tasks) {
          TaskInfo taskInfo = taskRunnable.getTaskInfo();
          // 已完成状态
          if (taskInfo.getStatus() == TaskStatus.COMPLETE) {
            File file = new File(taskInfo.getDownPath());
            boolean fileExisted = file.exists();
            // 文件不存在，但是完成状态，则更新为空闲状态
            if (!fileExisted) {
              DownServiceImpl.logger.e("TaskQueue", "已完成任务，但是文件不存在，" + " taskNum [ " + taskInfo.getTaskNum() + " ] 更新为 normal ");
              taskInfo.setStatus(TaskStatus.NORMAL);
            }
          }

          if (taskInfo.isNormal()) {
            // The checks run in this order, so a task that has both timed out and passed its retry
            // limit becomes EXPIRED, not DOWN_FAIL. Tasks in DOWNING, COMPLETE or a failed state
            // are skipped.
            if (taskInfo.isTimedOut()) {
              DownServiceImpl.logger.e("TaskQueue", "普通任务，但是过期，" + " taskNum [ " + taskInfo.getTaskNum() + " ] 取下一个");
              taskInfo.setStatus(TaskStatus.EXPIRED);
            } else if (taskInfo.isDownRetryExceeded()) {
              DownServiceImpl.logger.e("TaskQueue", "普通任务，但是一直下载失败，" + " taskNum [ " + taskInfo.getTaskNum() + " ] 取下一个");
              taskInfo.setStatus(TaskStatus.DOWN_FAIL);
            } else if (taskInfo.isUnzipRetryExceeded()) {
              DownServiceImpl.logger.e("TaskQueue", "普通任务，但是一直解压失败，" + " taskNum [ " + taskInfo.getTaskNum() + " ]  取下一个");
              taskInfo.setStatus(TaskStatus.UNZIP_FAIL);
            } else {
              task = taskRunnable;
              break;
            }
          }
        }
      }

      if (task == null) {
        DownServiceImpl.logger.e("TaskQueue", "没有任务了");
      } else {
        DownServiceImpl.logger.e("TaskQueue", "取到任务 task [ " + task.getTaskInfo() + " ]");
      }

      return task;
    }
  }

  /**
   * 停止所有任务
   */
  public synchronized void stopAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12871, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Each task's stop forwards to its callback handler's onStop; the list itself is left
    // unchanged.
    if (tasks != null && !tasks.isEmpty()) {
      for (TaskRunnable task : tasks) {
        task.stop();
      }
    }
  }

  public synchronized boolean isEmpty() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12872, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      // With no list at all the answer is false, not true.
      return null == tasks ? false : tasks.isEmpty();
    }
  }

  /**
   * 任务可用数量
   */
  public synchronized int getValidCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12873, new Class[0], Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    } else if (null == tasks) {
      return 0;
    } else {
      int count = 0;
      if (tasks.size() > 0) {
        for (TaskRunnable run : tasks) {
          TaskInfo task = run.getTaskInfo();
          // COMPLETE and DOWNING tasks count as valid. Example: statuses NORMAL, COMPLETE and
          // EXPIRED give 2.
          if (!(task.getStatus() == TaskStatus.EXPIRED || task.getStatus() == TaskStatus.DOWN_FAIL || task.getStatus() == TaskStatus.UNZIP_FAIL)) {
            count++;
          }
        }
      }
      return count;
    }
  }

  /**
   * 任务完成数量
   */
  public synchronized int getCompleteCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12874, new Class[0], Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    } else if (null == tasks) {
      return 0;
    } else {
      int count = 0;
      if (tasks.size() > 0) {
        for (TaskRunnable run : tasks) {
          TaskInfo task = run.getTaskInfo();
          if (task.getStatus() == TaskStatus.COMPLETE) {
            count++;
          }
        }
      }
      return count;
    }
  }

  /**
   * 更新状态
   */
  public synchronized void updateStatus(TaskRunnable task, TaskStatus status) {
    if (PatchProxy.proxy(new Object[]{task, status}, this, changeQuickRedirect, false, 12875, new Class[]{TaskRunnable.class, TaskStatus.class}, Void.TYPE).isSupported) {
      return;
    }
    if (task == null) {
      return;
    }
    // A null task is ignored; otherwise the status is written straight to its TaskInfo, with no
    // check of the current status.
    task.getTaskInfo().setStatus(status);
  }

}
