/*
 * Contract each monitor implements: prepare, start and stop sampling, then hand back a report
 * model tagged with its monitor type.
 */
package com.dradenor.yike.apm.monitor.base;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;

public interface IZYBLiveAPMBaseEye {
    ZYBLiveAPMBaseModel getReport();

    String getTag();

    ZYBLiveAPMMonitorType getType();

    void launch();

    void prepareForLaunch();

    void stop();

    default void updateModel() {
    }
}
