/*
 * Lets an outside source supply a ZYBLiveAPMEyeOfMediaCartonModel snapshot whenever onReport is
 * polled.
 */
package com.dradenor.yike.apm.monitor;

import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfMediaCartonModel;

/**
 * <p>Title: IStreamMonitorCallback</p>
 * <p>Description: 媒体卡顿监控数据的外接回调接口</p>
 */
public interface IStreamMonitorCallback {

    public ZYBLiveAPMEyeOfMediaCartonModel onReport();

}
