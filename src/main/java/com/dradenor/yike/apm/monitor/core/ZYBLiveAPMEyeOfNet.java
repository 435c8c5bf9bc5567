/*
 * Reports the active network's type name for the APM monitor, writing it into a reused model each
 * time getReport runs.
 */
package com.dradenor.yike.apm.monitor.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.homework.base.AppContext;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfNetModel;

/**
 * 网络类型: 当前连接的类型名 (WIFI, MOBILE 等), 没有连接时为 "none"
 */
public class ZYBLiveAPMEyeOfNet extends ZYBLiveAPMBaseEye {
    /**
     * One model instance is returned every time, so a held report changes on the next getReport
     * call.
     */
    private final ZYBLiveAPMEyeOfNetModel mNetModel = new ZYBLiveAPMEyeOfNetModel();

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        // Stays "none" when there is no active network, it is not connected, or the lookup throws,
        // so a report is always produced.
        String type = "none";
        try {
            ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                type = info.getTypeName();
            }
        } catch (Exception e) {
            // Errors are only printed; the model still gets a value rather than keeping the
            // previous one.
            e.printStackTrace();
        }
        mNetModel.netType = type;
        return mNetModel;
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.NETWORK;
    }

    @Override
    public String getTag() {
        return "ZYBLiveAPMEyeOfNet";
    }
}
