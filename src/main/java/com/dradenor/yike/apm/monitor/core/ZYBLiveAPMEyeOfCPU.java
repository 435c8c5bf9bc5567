/*
 * Estimates CPU load as current frequency over maximum frequency, summed across cores, and stores
 * the percentage in a reused model on each getReport call. prepareForLaunch must run first so the
 * core count is known. The first passes read every core's maximum frequency and cache it. Once
 * every core has a cached maximum, later passes read only current frequencies.
 */
package com.dradenor.yike.apm.monitor.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfCPUModel;
import com.dradenor.yike.apm.util.ZYBLiveAPMCpuHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZYBLiveAPMEyeOfCPU extends ZYBLiveAPMBaseEye {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by every instance and copied once from ZYBLiveAPMCpuHelper.
     */
    private static int mCoreCount;
    private ZYBLiveAPMEyeOfCPUModel eyeOfCPUModel = new ZYBLiveAPMEyeOfCPUModel();
    /**
     * Maps a core index, as a decimal string, to its nonzero maximum frequency, for example "0" to
     * 2000.
     */
    private Map<String, Integer> mMaxCpuFreqMap = new ConcurrentHashMap<>();

    @Override
    public void launch() {
    }

    @Override
    public void prepareForLaunch() {
        // Only a zero count is replaced, so a helper value of 0 leaves it open to be filled on a
        // later call.
        if (mCoreCount == 0) {
            mCoreCount = ZYBLiveAPMCpuHelper.mCores;
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        // PatchProxy is the Robust hot-patch hook: when a patch for this method is installed,
        // isSupported is true and its result replaces the body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19351, new Class[0], ZYBLiveAPMBaseModel.class);
        if (proxy.isSupported) {
            return (ZYBLiveAPMBaseModel) proxy.result;
        }
        collectUsageOfCPU();
        return this.eyeOfCPUModel;
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.CPU;
    }

    private void collectUsageOfCPU() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With a count of 0 the empty map matches, the loop does nothing and usage stays 0.
        int coreCount = mCoreCount;
        // Once every core has a cached max frequency, reuse it instead of reading it again
        if (this.mMaxCpuFreqMap.size() == coreCount) {
            float usage = 0.0f;
            long currentSum = 0;
            long maxSum = 0;
            for (int core = 0; core < coreCount; core++) {
                // A reading that is not a number makes parseInt throw, and the exception leaves
                // getReport.
                int currentFreq = Integer.parseInt(ZYBLiveAPMCpuHelper.getCurrentCpuFrequency(core));
                // Size equal to the core count means every index from 0 to coreCount - 1 was
                // stored, so this lookup finds a value.
                Integer num = this.mMaxCpuFreqMap.get(String.valueOf(core));
                int maxFreq = num.intValue();
                Integer.parseInt(ZYBLiveAPMCpuHelper.getMinCpuFrequency(core));
                // Cores reading 0 are left out of both sums, for example current 1000, 2000, 0,
                // 1500 against max 2000 each gives 4500 * 100 / 6000 = 75.
                if (currentFreq != 0 && maxFreq != 0) {
                    currentSum += currentFreq;
                    maxSum += maxFreq;
                }
            }
            if (maxSum != 0) {
                usage = (((float) currentSum) * 100.0f) / ((float) maxSum);
            }
            this.eyeOfCPUModel.usageOfCalcedCPU = usage;
        } else {
            float usage = 0.0f;
            long currentSum = 0;
            long maxSum = 0;
            for (int core = 0; core < coreCount; core++) {
                int currentFreq = Integer.parseInt(ZYBLiveAPMCpuHelper.getCurrentCpuFrequency(core));
                int maxFreq = Integer.parseInt(ZYBLiveAPMCpuHelper.getMaxCpuFrequence(core));
                Integer.parseInt(ZYBLiveAPMCpuHelper.getMinCpuFrequency(core));
                if (currentFreq != 0 && maxFreq != 0) {
                    // Only cores with nonzero readings are cached, so a core that keeps reading 0
                    // keeps the map short and this slow path runs again.
                    this.mMaxCpuFreqMap.put(String.valueOf(core), Integer.valueOf(maxFreq));
                    currentSum += currentFreq;
                    maxSum += maxFreq;
                }
            }
            if (maxSum != 0) {
                usage = (((float) currentSum) * 100.0f) / ((float) maxSum);
            }
            this.eyeOfCPUModel.usageOfCalcedCPU = usage;
        }
    }

    @Override
    public String getTag() {
        return "ZYBLiveAPMEyeOfCPU";
    }
}
