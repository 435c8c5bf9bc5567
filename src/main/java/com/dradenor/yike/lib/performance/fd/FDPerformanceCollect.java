/*
 * Collector that owns one FDMonitorCore, reports PerformanceType.FD and maps the base class's
 * start, stop and release onto the core. A start is passed on only when isRunning is false. Stop
 * and release both end in the core's stopMonitor. Each method first offers the call to a Robust
 * patch through PatchProxy.
 */
package com.dradenor.yike.lib.performance.fd;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.lib.performance.base.BasePerformanceCollect;
import com.dradenor.yike.lib.performance.base.PerformanceType;

public class FDPerformanceCollect extends BasePerformanceCollect {
    private static final String TAG = "FDPerformanceCollect";
    public static ChangeQuickRedirect changeQuickRedirect;
    private FDMonitorCore mFDMonitor;

    public FDPerformanceCollect() {
        // The core is created once per collector and kept for the collector's whole lifetime.
        mFDMonitor = new FDMonitorCore(this);
    }

    @Override
    public PerformanceType getType() {
        return PerformanceType.FD;
    }

    @Override
    public void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DotLog.d(TAG, " startMonitor isRunning = " + isRunning());
        // Without this guard, a second start while running would post another initial 4097 message
        // to the core's handler.
        if (!isRunning()) {
            super.startMonitor();
            mFDMonitor.startMonitor();
        }
    }

    @Override
    public void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class stops first, then the core's pending messages are removed.
        super.stopMonitor();
        mFDMonitor.stopMonitor();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Release only stops monitoring; the core object is kept.
        stopMonitor();
    }
}
