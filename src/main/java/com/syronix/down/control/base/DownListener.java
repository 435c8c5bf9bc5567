/*
 * Receives task errors and log lines broadcast by ListenerRegistry.
 */
package com.syronix.down.control.base;

import com.syronix.down.control.task.TaskRunnable;

public interface DownListener {

    void onError(TaskRunnable task, Exception e);

    void onLog(String tag, String msg);
}
