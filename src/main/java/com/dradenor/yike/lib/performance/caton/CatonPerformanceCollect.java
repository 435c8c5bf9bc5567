/*
 * Exposes main-thread dispatch-time monitoring as a BasePerformanceCollect of type CATON by
 * forwarding start, stop and release to a CatonMonitorCore that it creates with itself as owner.
 */
package com.dradenor.yike.lib.performance.caton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.lib.performance.base.BasePerformanceCollect;
import com.dradenor.yike.lib.performance.base.PerformanceType;

public class CatonPerformanceCollect extends BasePerformanceCollect {
    private static final String TAG = "CatonPerformanceCollect";
    public static ChangeQuickRedirect changeQuickRedirect;
    private CatonMonitorCore mCatonMonitorCore = new CatonMonitorCore(this);

    @Override
    public PerformanceType getType() {
        return PerformanceType.CATON;
    }

    @Override
    public void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DotLog.v(TAG, " startMonitor isRunning = " + isRunning());
        // A second start while running would replace the Looper printer again and save the first
        // LooperPrinter as the printer to restore, so it is skipped.
        if (isRunning()) {
            return;
        }
        super.startMonitor();
        this.mCatonMonitorCore.startMonitor();
    }

    @Override
    public void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.stopMonitor();
        this.mCatonMonitorCore.stopMonitor();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Release only stops the core, which restores the saved Looper printer and clears pending
        // messages.
        this.mCatonMonitorCore.release();
    }
}
