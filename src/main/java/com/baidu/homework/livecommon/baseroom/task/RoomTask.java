/*
 * A unit of room work that can be ended and described for logging.
 */
package com.baidu.homework.livecommon.baseroom.task;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class RoomTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    abstract public void end();
    public abstract String getDescription();
}
