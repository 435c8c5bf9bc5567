/*
 * Holds the process-wide foreground-service state as a volatile int that LiveForegroundService
 * moves from NONE to STARTING to STARTED, and back to NONE on destroy.
 */
package com.dradenor.communication.core.noti;

import com.meituan.robust.ChangeQuickRedirect;

public class ForegroundStatus {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile int foregroundStatus = STATUS.NONE;

    public static boolean isStarted() {
        return foregroundStatus == STATUS.STARTED;
    }

    public interface STATUS {
        // 初始状态
        int NONE = 0;
        // 开启中
        int STARTING = 1;
        // 开启
        int STARTED = 2;
    }

}
