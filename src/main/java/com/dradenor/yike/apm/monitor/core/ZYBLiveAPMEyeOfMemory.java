/*
 * Reports memory for the APM monitor by filling one reused model on each getReport call.
 */
package com.dradenor.yike.apm.monitor.core;

import android.os.Debug;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfMemoryModel;
import com.dradenor.yike.apm.util.ZYBLiveAPMSystemUtils;

/**
 * 内存: 系统总内存与本进程占用 (PSS), 单位 MB, 及占用百分比
 */
public class ZYBLiveAPMEyeOfMemory extends ZYBLiveAPMBaseEye {
    /**
     * Reused across calls, so each report overwrites the previous report's fields.
     */
    private final ZYBLiveAPMEyeOfMemoryModel mMemoryModel = new ZYBLiveAPMEyeOfMemoryModel();

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        float total = ZYBLiveAPMSystemUtils.getTotalMemorySize() / 1024f;
        // Debug.getPss gives KB, so dividing by 1024 gives MB.
        float used = Debug.getPss() / 1024f;
        mMemoryModel.memoryOfTotal = total;
        mMemoryModel.memoryOfAppUsed = used;
        // A zero total would divide by zero, so the percent is 0 then; e.g. 512 MB used of 4096 MB
        // gives 12.5.
        mMemoryModel.memoryOfUsedPercent = total > 0 ? used * 100f / total : 0f;
        return mMemoryModel;
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.MEMORY;
    }

    @Override
    public String getTag() {
        return "ZYBLiveAPMEyeOfMemory";
    }
}
