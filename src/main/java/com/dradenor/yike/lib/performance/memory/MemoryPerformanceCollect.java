/*
 * Collector that owns one MemoryMonitorCore, reports PerformanceType.MEMORY and forwards lifecycle
 * calls to the core. startMonitor starts the core only when the base class isn't running.
 * stopMonitor stops both the base and the core, and release calls only the core's release.
 * getMonitorCore returns this collector's core, typed as MemoryMonitorCore. Every method first
 * passes through PatchProxy so a Robust patch can replace its result.
 */
package com.dradenor.yike.lib.performance.memory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.lib.performance.base.BaseMonitorCore;
import com.dradenor.yike.lib.performance.base.BasePerformanceCollect;
import com.dradenor.yike.lib.performance.base.PerformanceType;

public class MemoryPerformanceCollect extends BasePerformanceCollect {
    private static final String TAG = "MemoryCollect";
    public static ChangeQuickRedirect changeQuickRedirect;
    private MemoryMonitorCore mMemoryMonitor;

    public MemoryPerformanceCollect() {
        // Created in the constructor, so getMonitorCore has a core to return unless a patch
        // supplies another result.
        mMemoryMonitor = new MemoryMonitorCore(this);
    }

    @Override
    public PerformanceType getType() {
        return PerformanceType.MEMORY;
    }

    @Override
    public void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DotLog.v(TAG, " startMonitor isRunning = " + isRunning());
        // Without this guard, a repeat start would post a second 4099 message while sampling is
        // already running.
        if (!isRunning()) {
            super.startMonitor();
            mMemoryMonitor.startMonitor();
        }
    }

    @Override
    public void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class stops first, then the core's pending messages are removed.
        super.stopMonitor();
        mMemoryMonitor.stopMonitor();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Release does not call the base class's stopMonitor; it only clears the core's handler.
        mMemoryMonitor.release();
    }

    @Override
    public MemoryMonitorCore getMonitorCore() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20278, new Class[0], BaseMonitorCore.class);
        if (proxyResult.isSupported) {
            // A patched result is cast to the concrete core type, so a patch must return a
            // MemoryMonitorCore.
            return (MemoryMonitorCore) proxyResult.result;
        }
        return this.mMemoryMonitor;
    }
}
