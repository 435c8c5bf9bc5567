/*
 * Client-side gateway of the process link, kept as one shared instance. LiveServiceConnection
 * hands it the remote IProcessService through register, and transfer then forwards each method id
 * and Bundle across the binder, timing the call and turning any exception into a Bundle flagged
 * with REMOTE_ERR. Because it also extends LiveServiceStub, check first requires a registered
 * service and then runs the stub's local check.
 */
package com.dradenor.communication.core.connect;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.dradenor.communication.IProcessService;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.connect.performance.ProcessPerformance;

import java.io.ObjectStreamException;

public class IPCInvoker extends LiveServiceStub {

    private static final String TAG = "YKProcess_manager";
    public static final String REMOTE_ERR = "remoteException";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile IPCInvoker manager;

    private IProcessService service;

    private IPCInvoker() {

    }

    // 反序列化时保持单例
    private Object readResolve() throws ObjectStreamException {
        return getInstance();
    }

    public static IPCInvoker getInstance() {
        if (manager == null) {
            synchronized (IPCInvoker.class) {
                if (manager == null) {
                    manager = new IPCInvoker();
                }
            }
        }
        return manager;
    }

    public void register(IProcessService service) {
        this.service = service;
        ProcessPerformance.processDoTime();
    }

    /**
     * Supplies a fresh empty Bundle so the remote side never receives null arguments.
     */
    public Bundle transfer(String methodId) {
        return transfer(methodId, new Bundle());
    }

    @Override
    public Bundle transfer(String methodId, Bundle args) {
        // Before register runs, callers get null rather than an error Bundle, so they must handle
        // both outcomes.
        if (service == null) {
            YKPocess.L.e(TAG, "transfer service is null ");
            return null;
        }
        long begin = System.currentTimeMillis();

        try {
            Bundle ret = service.transfer(methodId, args);
            YKPocess.L.e(TAG, "transfer methodId " + methodId + " cos time " + (System.currentTimeMillis() - begin));
            return ret;
        } catch (Exception e) {
            YKPocess.L.e(TAG, "transfer methodId " + methodId + Log.getStackTraceString(e));
            e.printStackTrace();
            Bundle local = new Bundle();
            local.putBoolean(REMOTE_ERR, true);
            return local;
        }

    }


    @Override
    public void check(String methodId) throws RemoteException {
        if (service == null) {
            throw new RemoteException("等待service初始化完成");
        }
        super.check(methodId);
    }
}
