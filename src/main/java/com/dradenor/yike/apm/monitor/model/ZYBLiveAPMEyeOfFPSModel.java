/*
 * Plain data holder for frame-rate figures: real-time, average, lowest and highest frames per
 * second, plus a stutter rate, all stored as integers.
 */
package com.dradenor.yike.apm.monitor.model;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

public class ZYBLiveAPMEyeOfFPSModel extends ZYBLiveAPMBaseModel {
    /**
     * 实时
     */
    public int realTimeFps;
    /**
     * 平均
     */
    public int averageFps;
    /**
     * 最低
     */
    public int lowestFps;
    /**
     * 最高
     */
    public int highestFps;
    /**
     * 卡顿率
     */
    public int caton;
}
