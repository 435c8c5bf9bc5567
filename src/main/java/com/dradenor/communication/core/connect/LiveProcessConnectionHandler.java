/*
 * Connection listener that, once the link is up, pushes the live activity count and last live
 * activity held by MonitorLiveActivity to the main process; disconnect and binder death are
 * ignored.
 */
package com.dradenor.communication.core.connect;

import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.connect.listener.IServerConnect;
import com.dradenor.communication.core.transact.impl.MonitorLiveActivity;

public class LiveProcessConnectionHandler implements IServerConnect {

    private static final String TAG = "ConnHandler";

    @Override
    public void serviceConnect() {
        YKPocess.L.e(TAG, "建立连接成功后，主动通知数据到主进程");
        MonitorLiveActivity.sendActivityToMain(MonitorLiveActivity.liveActivityCount, MonitorLiveActivity.liveLastActivity);
    }

    @Override
    public void onBinderDied() {

    }

    @Override
    public void serviceDisconnect() {

    }
}
