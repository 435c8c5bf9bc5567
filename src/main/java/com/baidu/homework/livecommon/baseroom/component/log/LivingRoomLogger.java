/*
 * Routes living-room debug messages through one shared logger, with the caller's tag passed
 * through unchanged.
 */
package com.baidu.homework.livecommon.baseroom.component.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.TagLogger;

public class LivingRoomLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static TagLogger logger = new TagLogger("livingRoom", true);

    public static void log(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 6613, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every message is logged at debug level, whatever tag the caller passes.
        logger.d(tag, msg);
    }

}
