/*
 * Tells the main process that the live process exited normally. sendExitToMain sends NORMAL_EXIT
 * as true, and receiverFromClient stores it in MonitorLiveActivity.normalExitTag as "1";
 * MonitorLiveActivity.clearMain resets it to "0".
 */
package com.dradenor.communication.core.transact.impl;

import android.os.Bundle;

import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.transact.BaseMethod;
import com.dradenor.communication.core.util.NlogProcessUtil;

public class NormalExitLive extends BaseMethod {
    private static final String TAG = "NormalExitLive";

    @Override
    public Bundle receiverFromClient(Bundle msgBundle) {
        if (msgBundle == null) {
            return new Bundle();
        }

        // A missing key reads as false and so stores "0", overwriting any earlier "1".
        MonitorLiveActivity.normalExitTag =  msgBundle.getBoolean(MonitorLiveActivity.NORMAL_EXIT)?"1":"0";
        YKPocess.L.e(TAG, "receiverFromClient " + NlogProcessUtil.getProcessName() + " MonitorLiveActivity.normalExitTag=" + MonitorLiveActivity.normalExitTag);

        // The incoming Bundle is returned as the reply.
        return msgBundle;
    }

    /**
     * 直播进程正常退出通知主进程 在非主进程
     *
     */
    public static Bundle sendExitToMain() {
        Bundle sendBundle = new Bundle();
        sendBundle.putBoolean(MonitorLiveActivity.NORMAL_EXIT, true);

        YKPocess.L.e(TAG, "sendActivityToMain " + NlogProcessUtil.getProcessName() );
        return transferServer(NormalExitLive.class, sendBundle);
    }
}
