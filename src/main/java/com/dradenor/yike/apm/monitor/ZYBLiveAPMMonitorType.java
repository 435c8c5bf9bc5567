/*
 * Enumerates monitorable items, each carrying a fixed index from 0 through 12 in declaration
 * order; SIGNAL and APPSTATE have no eye class in ZYBLiveAPMMonitorHelper.
 */
package com.dradenor.yike.apm.monitor;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * <p>Title: ZYBLiveAPMMonitorType</p>
 * <p>Description: 枚举定义待监控的项</p>
 */
public enum ZYBLiveAPMMonitorType {

    SIGNAL(0), CPU(1), MEMORY(2), FPS(3), THREAD(4), FD(5), NETWORK(6), CATON(7), APPSTATE(8), POWER(9), SCREENCAPTURE(10), SCREENRECORD(11), MEDIACARTON(12);

    public static ChangeQuickRedirect changeQuickRedirect;

    public int index = 0;

    //构造函数
    private ZYBLiveAPMMonitorType(int index) {
        this.index = index;
    }
}
