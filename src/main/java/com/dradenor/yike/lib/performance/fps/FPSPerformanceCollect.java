/*
 * Collector that owns one FPSMonitorCore and reports PerformanceType.FPS. startMonitor starts the
 * core only when the base class isn't running. stopMonitor stops both the base and the core, and
 * release hands off to the core's release. Each method first offers the call to a Robust patch
 * through PatchProxy and returns early when the patch handles it.
 */
package com.dradenor.yike.lib.performance.fps;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.lib.performance.base.BasePerformanceCollect;
import com.dradenor.yike.lib.performance.base.PerformanceType;

public class FPSPerformanceCollect extends BasePerformanceCollect {
    private static final String TAG = "FPSPerformanceCollect";
    public static ChangeQuickRedirect changeQuickRedirect;
    private FPSMonitorCore mFPSMonitor;

    public FPSPerformanceCollect() {
        mFPSMonitor = new FPSMonitorCore(this);
    }

    @Override
    public PerformanceType getType() {
        return PerformanceType.FPS;
    }

    @Override
    public void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DotLog.v(TAG, " startMonitor isRunning = " + isRunning());
        // Without this guard, a repeat start would post another frame callback and another 4098
        // message on top of the running ones.
        if (!isRunning()) {
            super.startMonitor();
            mFPSMonitor.startMonitor();
        }
    }

    @Override
    public void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.stopMonitor();
        mFPSMonitor.stopMonitor();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20268, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Release goes straight to the core and does not call the base class's stopMonitor.
        mFPSMonitor.release();
    }
}
