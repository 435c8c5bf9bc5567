/*
 * Keeps one process-wide flag telling whether the live service connection is up. IServerConnect
 * callbacks set and clear it, and ArcActivityLifecycleCallback reads it before uploading room
 * logs.
 */
package com.syronix.arc.gate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.communication.core.connect.listener.IServerConnect;

public class LiveProcessActiveTask implements IServerConnect {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "LiveProcessActiveTask";
    /**
     * Starts false, so the service counts as inactive until serviceConnect has been called at
     * least once.
     */
    private boolean isActivie = false;

    public static LiveProcessActiveTask getInstance() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9606, new Class[0], LiveProcessActiveTask.class);
        if (ret.isSupported) {
            return (LiveProcessActiveTask) ret.result;
        }
        // The holder class is initialised on first use, so the single instance is created lazily
        // and the JVM's class-initialisation locking keeps it unique.
        return LiveProcessActiveTaskHolder.INSTANCE;
    }

    private LiveProcessActiveTask() {
    }

    @Override
    public void serviceConnect() {
        isActivie = true;
    }

    @Override
    public void serviceDisconnect() {
        //注册直播服务断开
        isActivie = false;
    }

    @Override
    public void onBinderDied() {
        // A dead binder is treated the same as an orderly disconnect.
        isActivie = false;
    }

    public boolean isLiveProcessActive() {
        return isActivie;
    }

    public static class LiveProcessActiveTaskHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static LiveProcessActiveTask INSTANCE = new LiveProcessActiveTask();

        private LiveProcessActiveTaskHolder() {
        }
    }

}
