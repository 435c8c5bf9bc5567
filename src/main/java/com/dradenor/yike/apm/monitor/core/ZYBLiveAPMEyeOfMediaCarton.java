/*
 * Reports media stutter data by delegating to a callback installed from outside, falling back to
 * its own model when no callback is set. It starts no sampling of its own, so its lifecycle
 * methods are empty.
 */
package com.dradenor.yike.apm.monitor.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.IStreamMonitorCallback;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfMediaCartonModel;

public class ZYBLiveAPMEyeOfMediaCarton extends ZYBLiveAPMBaseEye {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ZYBLiveAPMEyeOfMediaCartonModel mMediaCartonModel = new ZYBLiveAPMEyeOfMediaCartonModel();
    /**
     * Static, so a callback set through any instance replaces it for every instance.
     */
    private static IStreamMonitorCallback mStreamMonitorCallback;

    @Override
    public void launch() {
    }

    @Override
    public void prepareForLaunch() {
    }

    @Override
    public void stop() {
    }

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19370, new Class[0], ZYBLiveAPMBaseModel.class);
        return proxy.isSupported ? (ZYBLiveAPMBaseModel) proxy.result : getMediaCartonReport();
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.MEDIACARTON;
    }

    @Override
    public String getTag() {
        return "ZYBLiveAPMEyeOfMediaCarton";
    }

    /**
     * Passing null removes the callback, and reports return this instance's own model again.
     */
    public void setIStreamMonitorCallback(IStreamMonitorCallback iStreamMonitorCallback) {
        mStreamMonitorCallback = iStreamMonitorCallback;
    }

    public ZYBLiveAPMEyeOfMediaCartonModel getMediaCartonReport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19369, new Class[0], ZYBLiveAPMEyeOfMediaCartonModel.class);
        if (proxy.isSupported) {
            return (ZYBLiveAPMEyeOfMediaCartonModel) proxy.result;
        }
        IStreamMonitorCallback callback = mStreamMonitorCallback;
        // With a callback its result is returned directly, even null, and mMediaCartonModel is not
        // used.
        return callback != null ? callback.onReport() : this.mMediaCartonModel;
    }
}
