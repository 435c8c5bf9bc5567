package com.dradenor.yike.apm.monitor.model;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

/**
 * Flat report that gathers the values from each monitor model into one object.
 */
public class ZYBLiveAPMMonitorReportModel extends ZYBLiveAPMBaseModel {
    //fps
    public int fps; //帧率
    //memory
    public float memoryOfSystem;
    public float memoryOfAppUsed;
    /**
     * Share of memory used by the app.
     */
    public float percentOfAppUsedMemory; //app使用内存的百分比
    //cpu
    public float cpuUsage;
    /**
     * CPU usage calculated here, kept beside the system value.
     */
    public float calcedCpuUsage;
    public int coresCount; //核心数
    public int activeCoresCount; //活动核心数
    //thread
    public int threadCount;
    public int fdCount;//文件描述符数
    //network
    public String netType;//网络类型
    /**
     * Float here, while the media model keeps main thread stall time as an int.
     */
    public float mainThreadTime;//主线程卡顿时间
    //screenshot
    public int userScreenRecord; //录屏
    public int userScreenShot;  //截图
    public int lowBattery; //低电量
    public int lag; //卡顿
    //media
    public ZYBLiveAPMEyeOfMediaCartonModel mediaCartonModel = new ZYBLiveAPMEyeOfMediaCartonModel();
}
