/*
 * Plain data holder carrying a single integer low-battery flag for the report.
 */
package com.dradenor.yike.apm.monitor.model;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

public class ZYBLiveAPMEyeOfLowPowerModel extends ZYBLiveAPMBaseModel {
    /**
     * 描述：1-是，0-否
     */
    public int lowBattery;
}
