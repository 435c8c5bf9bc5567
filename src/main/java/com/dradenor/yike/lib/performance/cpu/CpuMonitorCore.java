/*
 * Samples CPU load as the sum of every core's current frequency divided by the sum of their
 * maximum frequencies, expressed as a percentage. startMonitor posts message 4096, and monitorData
 * reposts the same code after the collection interval. Each sample is rounded, capped at 100,
 * added to a running total and published to PerformanceParamCache. stopMonitor clears every
 * pending message and resets the total. Per-core maxima are cached in a map after the first full
 * read. executeOnly takes a single reading with no rounding, capping or accumulation.
 */
package com.dradenor.yike.lib.performance.cpu;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.lib.performance.PerformanceConstants;
import com.dradenor.yike.lib.performance.PerformanceParamCache;
import com.dradenor.yike.lib.performance.base.BaseMonitorCore;

import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CpuMonitorCore extends BaseMonitorCore {
    /**
     * This is the hook for the Robust patch library. Every method below first hands its call to
     * PatchProxy with this field, and when the result reports isSupported it returns the patched
     * result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CpuPerformanceCollect mCpuKit;
    private RandomAccessFile mAppStatFile;
    private RandomAccessFile mProcStatFile;
    private float mRate, mMaxRate, mTotalRate;
    /**
     * Maps a core index, as a decimal string, to that core's maximum frequency. Keys are only ever
     * String.valueOf(i) for i below mCores, and only non-zero maxima are stored, so a size equal
     * to mCores means every index has a usable maximum.
     */
    private Map<String, Integer> mMaxCpuFreqMap = new ConcurrentHashMap<>();
    private Long mLastCpuTime;
    private Long mLastAppCpuTime;

    private long mMonitorStartTime;

    CpuMonitorCore(CpuPerformanceCollect kit) {
        mCpuKit = kit;
    }

    void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mMonitorStartTime = System.currentTimeMillis();
        // Triggers the first sample at once; later samples come from monitorData reposting this
        // same message code.
        mBaseHandler.sendEmptyMessage(4096);
    }

    void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing all callbacks and messages with a null token cancels the pending 4096 message,
        // which ends the sampling loop; the total is reset so the next run sums from zero.
        mTotalRate = 0;
        mBaseHandler.removeCallbacksAndMessages(null);
    }

    void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only stops sampling; the cached maxima in mMaxCpuFreqMap are kept, so a later start
        // reuses them.
        stopMonitor();
    }

    /**
     * 从freq文件里直接获取的数据
     */
    private float getCpuDataFromFreq() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20235, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        int mCores = CpuFrequenceHelper.mCores;

        // 计算当前频率/最大频率
        long maxHz = 0;
        long totalFreq = 0;

        // The cached branch only runs once every core index has a stored maximum, so unboxing the
        // value from mMaxCpuFreqMap.get never meets null.
        if (mMaxCpuFreqMap.size() == mCores) {
            for (int i = 0; i < mCores; i++) {
                // Integer.parseInt throws NumberFormatException for a null or non-numeric string.
                // The exception propagates to the caller; executeOnly catches it and falls back.
                int curCurFreq = Integer.parseInt(CpuFrequenceHelper.getCurrentCpuFrequency(i));
                int curMaxFreq = mMaxCpuFreqMap.get(String.valueOf(i));
                int curMinFreq = Integer.parseInt(CpuFrequenceHelper.getMinCpuFrequency(i));
                DotLog.e(getTag(), "curCurFreq = " + curCurFreq + ", curMaxFreq = " + curMaxFreq + ", , curMinFreq = " + curMinFreq);

                // A core reading zero is left out of both sums, so it neither raises nor lowers
                // the ratio.
                if (curCurFreq == 0 || curMaxFreq == 0) {
                    continue;
                }

                totalFreq += (long) curCurFreq;
                maxHz += (long)curMaxFreq;
            }
        } else {
            // Until every core has a cached maximum, maxima are read fresh on each call. A core
            // skipped for a zero reading is not cached, so this branch runs again next time.
            for (int i = 0; i < mCores; i++) {
                int curCurFreq = Integer.parseInt(CpuFrequenceHelper.getCurrentCpuFrequency(i));
                int curMaxFreq = Integer.parseInt(CpuFrequenceHelper.getMaxCpuFrequence(i));
                int curMinFreq = Integer.parseInt(CpuFrequenceHelper.getMinCpuFrequency(i));
                DotLog.e(getTag(), "curCurFreq = " + curCurFreq + ", curMaxFreq = " + curMaxFreq + ", , curMinFreq = " + curMinFreq);

                if (curCurFreq == 0 || curMaxFreq == 0) {
                    continue;
                }

                mMaxCpuFreqMap.put(String.valueOf(i), curMaxFreq);

                totalFreq += (long) curCurFreq;
                maxHz += (long) curMaxFreq;
            }
        }
        // For example, two cores at 1200000 and 1800000 with maxima of 2400000 each give 100 *
        // 3000000 / 4800000 = 62.5. When every core was skipped or mCores is 0, maxHz stays 0 and
        // the rate is 0 rather than a division by zero.
        float rate = maxHz == 0 ? 0 : 100f * totalFreq / maxHz;

        return rate;
    }

    private void executeCpuData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRate = getCpuDataFromFreq();
        // 四舍五入
        mRate = Math.round(mRate);
        // A current frequency above a cached maximum can push the ratio past 100, so the sample is
        // capped.
        if (mRate > 100) {
            mRate = 100;
        }

        mTotalRate += mRate;
    }

    @Override
    public void monitorData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        executeCpuData();
        PerformanceParamCache.mCpuRate = (int) mRate;
        // Reposting with a delay keeps the loop going at the collection interval until stopMonitor
        // removes the message.
        mBaseHandler.sendEmptyMessageDelayed(4096, PerformanceConstants.DEFAULT_PERFORMACE_COLLECTION_DURATION);
    }

    @Override
    public float executeOnly() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20238, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        float cpuData = 0;
        try {
                // A one-shot reading is returned unrounded and uncapped, and it does not change
                // mRate or mTotalRate.
                cpuData = getCpuDataFromFreq();
        } catch (Exception e) {
            e.printStackTrace();
            // If reading or parsing the frequencies fails, the base class's own reading is used
            // instead.
            cpuData = super.executeOnly();
        }
        return cpuData;
    }

    @Override
    public String getTag() {
        return "CpuMonitorCore";
    }
}
