/*
 * Samples the process's total PSS through ActivityManager.getProcessMemoryInfo and converts it to
 * megabytes. It publishes that value as mMemoryCur and its percentage of
 * PerformanceParamCache.MEMORY_TOTAL as mMemoryUsed. startMonitor posts message 4099, and
 * monitorData posts it again after the collection interval as long as it gets a positive reading.
 * stopMonitor and release clear every pending message. executeOnly gives a one-off reading without
 * touching the cache or the schedule.
 */
package com.dradenor.yike.lib.performance.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.lib.performance.PerformanceConstants;
import com.dradenor.yike.lib.performance.PerformanceParamCache;
import com.dradenor.yike.lib.performance.base.BaseMonitorCore;

public class MemoryMonitorCore extends BaseMonitorCore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mMaxMemory;
    private final MemoryPerformanceCollect mMemoryKit;

    MemoryMonitorCore(MemoryPerformanceCollect kit) {
        this.mMemoryKit = kit;
    }

    void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseHandler.sendEmptyMessage(4099);
    }

    void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseHandler.removeCallbacksAndMessages(null);
    }

    void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopMonitor();
    }

    /**
     * Returns whole megabytes, or 0 when the system supplies no info for this process.
     */
    private int getMemoryStats() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20272, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // getProcessMemoryInfo returns one MemoryInfo per pid passed in, so index 0 belongs to
        // this process.
        int[] myPids = new int[1];
        myPids[0] = android.os.Process.myPid();
        Debug.MemoryInfo[] memInfo = manager.getProcessMemoryInfo(myPids);
        if (memInfo == null || memInfo[0] == null) {
            return 0;
        }
        // getTotalPss reports kilobytes, and integer division truncates, e.g. 262,500 kB becomes
        // 256 MB.
        return memInfo[0].getTotalPss() / 1024;
    }


    @Override
    public void monitorData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20273, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            int totalMemory = PerformanceParamCache.MEMORY_TOTAL;
            PerformanceParamCache.mMemoryCur = getMemoryStats();
            // A zero reading sets mMemoryCur to 0 and leaves mMemoryUsed as it was. No next sample
            // is scheduled, so polling stops until startMonitor posts again.
            if (PerformanceParamCache.mMemoryCur > 0) {
                // Math.round rounds half up: 256 against a total of 2048 is 12.5, stored as 13.
                // The cap below keeps readings above the total at 100.
                float pm = Math.round((((float) PerformanceParamCache.mMemoryCur) * 100.0f) / ((float) totalMemory));
                if (pm > 100.0f) {
                    pm = 100.0f;
                }
                PerformanceParamCache.mMemoryUsed = (int) pm;
                mBaseHandler.sendEmptyMessageDelayed(4099, PerformanceConstants.DEFAULT_PERFORMACE_COLLECTION_DURATION);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // On this exception the percentage is reported as 0, but unlike a zero reading the
            // next sample is still scheduled.
            PerformanceParamCache.mMemoryUsed = 0;
            mBaseHandler.sendEmptyMessageDelayed(4099, PerformanceConstants.DEFAULT_PERFORMACE_COLLECTION_DURATION);
        }
    }

    @Override
    public float executeOnly() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20274, new Class[0], Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        int result = 0;
        try {
            result = getMemoryStats();
        } catch (Exception e) {
            e.printStackTrace();
            return super.executeOnly();
        }
        return (float) result;
    }

    @Override
    public String getTag() {
        return "MemoryMonitorCore";
    }

}
