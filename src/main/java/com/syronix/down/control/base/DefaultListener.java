/*
 * Gives a DownListener whose error and log callbacks do nothing, so a subclass need override only
 * the callback it uses.
 */
package com.syronix.down.control.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.down.control.task.TaskRunnable;

public class DefaultListener implements DownListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 功能说明：空实现，onError 错误回调
     */
    @Override
    public void onError(TaskRunnable task, Exception e) {
    }

    /**
     * 功能说明：空实现，onLog 日志回调
     */
    @Override
    public void onLog(String tag, String msg) {
    }
}
