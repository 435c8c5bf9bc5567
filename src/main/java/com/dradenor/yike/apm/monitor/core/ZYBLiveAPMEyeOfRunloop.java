/*
 * Measures main-thread delay for the APM monitor: while launched, each getReport posts one probe
 * to the main Handler unless one is still pending, and the probe writes how long it waited before
 * running into the shared model. getReport therefore returns the latest finished measurement, not
 * the one it just started.
 */
package com.dradenor.yike.apm.monitor.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfRunLoopModel;

/**
 * 主线程卡顿: 每次取报告时向主线程投递一次探测, 报告上一次探测从投递到执行等了多少毫秒
 */
public class ZYBLiveAPMEyeOfRunloop extends ZYBLiveAPMBaseEye {
    private final ZYBLiveAPMEyeOfRunLoopModel mRunLoopModel = new ZYBLiveAPMEyeOfRunLoopModel();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mRunning;
    /**
     * True from posting a probe until it runs, so a slow main thread gets one pending probe, not
     * one per report.
     */
    private volatile boolean mProbing;

    @Override
    public void launch() {
        mRunning = true;
    }

    @Override
    public void stop() {
        mRunning = false;
        mProbing = false;
        // Drops any probe still queued, so nothing writes the model after stop; mProbing is
        // cleared so the next launch can probe again.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        if (mRunning && !mProbing) {
            mProbing = true;
            final long postTime = SystemClock.uptimeMillis();
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // uptimeMillis is used at both ends; e.g. posted at 5000 and run at 5120
                    // records 120 ms.
                    mRunLoopModel.timeIntervalOfMainLoop = SystemClock.uptimeMillis() - postTime;
                    mProbing = false;
                }
            });
        }
        return mRunLoopModel;
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.CATON;
    }

    @Override
    public String getTag() {
        return "ZYBLiveAPMEyeOfRunloop";
    }
}
