/*
 * Flags possible screen recording by listening for display changes. The constructor looks up the
 * system DisplayManager, launch registers this object as its display listener, and stop
 * unregisters it. Any onDisplayChanged callback in between writes 1 to userScreenRecord in the
 * model that getReport returns. Only 1 is ever written to that field here.
 */
package com.dradenor.yike.apm.monitor.core.screen;

import android.hardware.display.DisplayManager;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfScreenRecordModel;

public class ZYBLiveAPMEyeOfScreenRecord extends ZYBLiveAPMBaseEye implements DisplayManager.DisplayListener {
    /**
     * Read by the PatchProxy.proxy calls below; when the proxy reports a call as supported, that
     * method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ZYBLiveAPMEyeOfScreenRecordModel mZYBLiveAPMEyeOfScreenRecordModel = new ZYBLiveAPMEyeOfScreenRecordModel();
    /**
     * Marks that a display change has already been seen; it does not change the value written to
     * the model.
     */
    private boolean isScreenRecordStart;
    private DisplayManager mDisplayManager;

    public ZYBLiveAPMEyeOfScreenRecord() {
        // Looked up once from the application context, so launch and stop register and unregister
        // against the same DisplayManager.
        mDisplayManager = AppContext.getContext().getSystemService(DisplayManager.class);
    }

    @Override
    public void prepareForLaunch() {

    }

    @Override
    public void launch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19392, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A null handler makes the display callbacks arrive on the looper of the thread that calls
        // launch.
        mDisplayManager.registerDisplayListener(this, null);
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19393, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        mDisplayManager.unregisterDisplayListener(this);
    }

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19394, new Class[0], ZYBLiveAPMBaseModel.class);
        // A supported patch result replaces the model; otherwise the live model object itself is
        // returned, so later display changes show up in it.
        return proxy.isSupported ? (ZYBLiveAPMBaseModel) proxy.result : getReportModel();
    }

    public ZYBLiveAPMEyeOfScreenRecordModel getReportModel() {
        return mZYBLiveAPMEyeOfScreenRecordModel;
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.SCREENRECORD;
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Only the first display change after construction sets the flag to 1; every later change
        // leaves it at 1.
        if (isScreenRecordStart) {
            mZYBLiveAPMEyeOfScreenRecordModel.userScreenRecord = 1;
        } else {
            mZYBLiveAPMEyeOfScreenRecordModel.userScreenRecord = 1;
            isScreenRecordStart = true;
        }
    }

    @Override
    public String getTag() {
        return ZYBLiveAPMEyeOfScreenRecord.class.getSimpleName();
    }
}
