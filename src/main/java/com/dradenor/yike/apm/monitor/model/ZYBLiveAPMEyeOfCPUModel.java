/*
 * Plain data holder for a CPU report: total and active core counts plus two float usage values, as
 * the field comments describe.
 */
package com.dradenor.yike.apm.monitor.model;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

public class ZYBLiveAPMEyeOfCPUModel extends ZYBLiveAPMBaseModel {
    /**
     * 总核数
     */
    public int coreCount;
    /**
     * 描述：CPU使用率
     */
    public float usageOfCPU;
    /**
     * 描述：自己计算的CPU使用率
     */
    public float usageOfCalcedCPU;
    /**
     * 描述：当前活动核数
     */
    public int activeCoreCount;
}
