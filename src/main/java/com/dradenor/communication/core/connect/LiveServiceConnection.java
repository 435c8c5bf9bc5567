/*
 * Android ServiceConnection for the link to the main process. On connect it wraps the binder as
 * IProcessService, registers it with IPCInvoker, notifies ServerConnectObserver listeners and
 * watches the binder for death. On death it notifies listeners, drops its reference and hands off
 * to the subclass through absBinderDied.
 */
package com.dradenor.communication.core.connect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.syronix.arc.gate.Arc;
import com.dradenor.communication.IProcessService;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.connect.listener.ServerConnectObserver;
import com.dradenor.communication.core.util.NlogProcessUtil;

public abstract class LiveServiceConnection implements ServiceConnection {

    private static final String TAG = "YKProcess_connect";
    private IProcessService mainProcessService;

    public abstract void absBinderDied();

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        YKPocess.L.e(TAG, " onServiceConnected " + "当前进程：" + NlogProcessUtil.getProcessName());
        mainProcessService = IProcessService.Stub.asInterface(service);
        // Registered before listeners are told, so a listener that calls IPCInvoker from
        // serviceConnect already finds the service set.
        IPCInvoker.getInstance().register(mainProcessService);
        // 通知已注册的连接监听
        ServerConnectObserver.getInstance().dispatchConnect();
        try {
            service.linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
            YKPocess.L.e(TAG, " onServiceConnected linkToDeath " + Log.getStackTraceString(e));
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        YKPocess.L.e(TAG, " onServiceDisconnected " + "当前进程：" + NlogProcessUtil.getProcessName());
        // Only listeners are told; mainProcessService and IPCInvoker's service stay as they were.
        ServerConnectObserver.getInstance().dispatchDisConnect();
    }

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            YKPocess.L.e(TAG, " binderDied " + "当前进程：" + NlogProcessUtil.getProcessName());
            // Null means this death was already handled or nothing was connected, so listeners are
            // not notified twice.
            if (mainProcessService == null) {
                YKPocess.L.e(TAG, " binderDied mainProcessService is null ");
                return;
            }
            ServerConnectObserver.getInstance().dispatchBinderDied();

            YKPocess.L.e("", "服务器端开链接。。。当前进程：" + NlogProcessUtil.getProcessName());
            mainProcessService.asBinder().unlinkToDeath(deathRecipient, 0);
            mainProcessService = null;
            // IPCInvoker still holds the dead service, so its transfer calls fail inside the try
            // and return the REMOTE_ERR Bundle until register runs again.
            absBinderDied();

        }
    };

    public void unLinkToDeath() {
        YKPocess.L.e("", "unLinkToDeath " + "当前进程：" + NlogProcessUtil.getProcessName() + " mainProcessService=" + mainProcessService);
        if (mainProcessService == null) {
            YKPocess.L.e(TAG, " unLinkToDeath mainProcessService is null ");
            return;
        }
        Arc.writeLogWithType("room", 2, TAG, "unLinkToDeath", "", "", "");
        mainProcessService.asBinder().unlinkToDeath(deathRecipient, 0);
    }


}
