/*
 * Exposes network monitoring through the BasePerformanceCollect contract: it reports the NETWORK
 * type and forwards start, stop and release to the NetMonitorCore it owns. Start is guarded by
 * isRunning, so a call made while running posts nothing new. Stop always runs both the base and
 * the core, and release touches only the core.
 */
package com.dradenor.yike.lib.performance.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.lib.performance.base.BasePerformanceCollect;
import com.dradenor.yike.lib.performance.base.PerformanceType;

public class NetPerformanceCollect extends BasePerformanceCollect {
    private static final String TAG = "NetPerformanceCollect";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in the field initializer with this, so each collector owns one core for its whole
     * life.
     */
    private NetMonitorCore mNetworkMonitor = new NetMonitorCore(this);

    public NetPerformanceCollect() {
    }

    @Override
    public PerformanceType getType() {
        return PerformanceType.NETWORK;
    }

    @Override
    public void startMonitor() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20285, new Class[0], Void.TYPE).isSupported) {
            DotLog.v(TAG, " startMonitor isRunning = " + isRunning());
            // Without this guard, a repeated start would post another message to the core's
            // handler.
            if (!isRunning()) {
                super.startMonitor();
                this.mNetworkMonitor.startMonitor();
            }
        }
    }

    @Override
    public void stopMonitor() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20286, new Class[0], Void.TYPE).isSupported) {
            super.stopMonitor();
            this.mNetworkMonitor.stopMonitor();
        }
    }

    @Override
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20287, new Class[0], Void.TYPE).isSupported) {
            this.mNetworkMonitor.release();
        }
    }
}
