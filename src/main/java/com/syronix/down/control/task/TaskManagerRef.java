/*
 * Holds the TaskManager given to its constructor; TaskManager creates one pointing back at itself.
 */
package com.syronix.down.control.task;

import com.meituan.robust.ChangeQuickRedirect;

public class TaskManagerRef {

  public static ChangeQuickRedirect changeQuickRedirect;

  private TaskManager manager;

  public TaskManagerRef(TaskManager manager) {
    this.manager = manager;
  }
}
