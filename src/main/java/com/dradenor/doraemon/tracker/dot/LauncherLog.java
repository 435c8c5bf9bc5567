/*
 * A single shared instance writes launcher messages to a logger named "LauncherLog", behind the
 * usual PatchProxy check.
 */
package com.dradenor.doraemon.tracker.dot;

import com.baidu.homework.common.log.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LauncherLog {
    public static final LauncherLog INSTANCE = new LauncherLog();
    private static final Logger log = Logger.getLogger("LauncherLog");

    private LauncherLog() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public final void i(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16100, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Messages given to i are written with the logger's e method.
        log.e(msg);
    }
}
