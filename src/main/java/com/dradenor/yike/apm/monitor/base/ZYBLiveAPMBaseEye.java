/*
 * No-op base for monitors where every lifecycle method does nothing and getReport, getTag and
 * getType return null, so a subclass overrides only what it needs.
 */
package com.dradenor.yike.apm.monitor.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;

public abstract class ZYBLiveAPMBaseEye implements IZYBLiveAPMBaseEye {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ZYBLiveAPMBaseModel mAPMMonitorModel;

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        // A subclass that leaves this as is reports null, so it yields no model.
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return null;
    }

    @Override
    public void launch() {
    }

    @Override
    public void prepareForLaunch() {
    }

    @Override
    public void stop() {
    }
}
