/*
 * Plain data holder of short-named integer, long and string fields for a media stutter report. The
 * monitor report model embeds one instance of it in its mediaCartonModel field.
 */
package com.dradenor.yike.apm.monitor.model;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

public class ZYBLiveAPMEyeOfMediaCartonModel extends ZYBLiveAPMBaseModel {
    public int gfc;
    public int bjc;
    public int hot;
    public int tst;
    public int jc;
    public int kr;

    /**
     * key ，日志上报用
     */
    public int kg;
    /**
     * 高Fps
     */
    public int mfps;
    /**
     * 主线程卡顿总时间
     */
    public int mut;

    public long ks;
    /**
     * 线程积压任务最大值
     */
    public int mer;

    /**
     * 包名：上报用
     */
    public String mrt;

    public int mes;

    /**
     * 主线程积压任务最大值
     **/
    public long met;

    public int ltc;
}
