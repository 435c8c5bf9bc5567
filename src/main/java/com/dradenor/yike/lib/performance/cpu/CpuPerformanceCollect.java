/*
 * Exposes CPU monitoring under PerformanceType.CPU by pairing the base collector's lifecycle with
 * one CpuMonitorCore that it owns. startMonitor starts both only when the collector is not already
 * running, so repeated starts do not post extra sampling messages. stopMonitor stops both. release
 * reaches only the core, which stops its sampling loop without touching the base collector's
 * state.
 */
package com.dradenor.yike.lib.performance.cpu;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.lib.performance.base.BaseMonitorCore;
import com.dradenor.yike.lib.performance.base.BasePerformanceCollect;
import com.dradenor.yike.lib.performance.base.PerformanceType;

public class CpuPerformanceCollect extends BasePerformanceCollect {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CpuPerformanceCollect";
    /**
     * Created with this collector and kept for the object's lifetime; getMonitorCore and
     * getMonitorCore_2 both hand out this same instance.
     */
    private CpuMonitorCore mCpuMonitor = new CpuMonitorCore(this);

    @Override
    public BaseMonitorCore getMonitorCore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20242, new Class[0], BaseMonitorCore.class);
        return result.isSupported ? (BaseMonitorCore) result.result : getMonitorCore_2();
    }

    @Override
    public PerformanceType getType() {
        return PerformanceType.CPU;
    }

    @Override
    public void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DotLog.v(TAG, " startMonitor isRunning = " + isRunning());
        // The isRunning guard keeps a second start from posting a second sampling message and
        // doubling the sampling rate.
        if (!isRunning()) {
            super.startMonitor();
            mCpuMonitor.startMonitor();
        }
    }

    @Override
    public void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.stopMonitor();
        mCpuMonitor.stopMonitor();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCpuMonitor.release();
    }

    public CpuMonitorCore getMonitorCore_2() {
        return mCpuMonitor;
    }
}
