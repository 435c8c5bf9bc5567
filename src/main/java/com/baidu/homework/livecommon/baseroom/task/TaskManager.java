/*
 * Ends every task in a static pending list, logs each task's description, and then empties that
 * list.
 */
package com.baidu.homework.livecommon.baseroom.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.TagLogger;

import java.util.ArrayList;

public class TaskManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ArrayList<RoomTask> tasks = new ArrayList<>();
    private static ArrayList<RoomTask> endingTasks = new ArrayList<>();
    private static TagLogger logger = new TagLogger("LoggerUtil", true);

    public static void endAllTasks() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // end() must not add to or remove from endingTasks, since changing an ArrayList during
        // this loop throws; an exception from end() also skips the clear below.
        for (RoomTask endingTask : endingTasks) {
            endingTask.end();
            logger.e("manager", "hybrid logger endTask = " + endingTask.getDescription());
        }
        endingTasks.clear();
    }
}
