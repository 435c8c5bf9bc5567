/*
 * Starts a logcat capture task for a collector through the shared LogcatTaskManager, naming the
 * task after the collector's log name.
 */
package com.baidu.homework.livecommon.logcollector;

import com.baidu.homework.livecommon.logcollector.abs.AbsLogCollector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.logcat.LogcatTaskManager;

public class LogCollectorHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Name of the task most recently started by reportCollector; it stays null until the first
     * non-null collector arrives.
     */
    private static String lastCollectorName;

    public static void reportCollector(AbsLogCollector collector) {
        if (PatchProxy.proxy(new Object[]{collector}, null, changeQuickRedirect, true, 7174, new Class[]{AbsLogCollector.class}, Void.TYPE).isSupported) {
            return;
        }
        if (collector != null) {
            LogcatTaskManager.getInstance().startTask(lastCollectorName = collector.getLogName(), new String[0]);
        }
    }

}
