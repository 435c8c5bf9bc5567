/*
 * Reports the number of live threads for the APM monitor into a reused model.
 */
package com.dradenor.yike.apm.monitor.core;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfThreadModel;

/**
 * 线程数: 本进程中存活的线程
 */
public class ZYBLiveAPMEyeOfThread extends ZYBLiveAPMBaseEye {
    private final ZYBLiveAPMEyeOfThreadModel mThreadModel = new ZYBLiveAPMEyeOfThreadModel();

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        // Counts live threads as the size of the map from getAllStackTraces, which holds one entry
        // per live thread.
        mThreadModel.threadCount = Thread.getAllStackTraces().size();
        return mThreadModel;
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.THREAD;
    }

    @Override
    public String getTag() {
        return "ZYBLiveAPMEyeOfThread";
    }
}
