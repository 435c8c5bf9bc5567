/*
 * Process-wide singleton that fans link events out to registered IServerConnect listeners and
 * remembers whether the link is up. Listeners sit in a CopyOnWriteArrayList, so each dispatch
 * walks a snapshot and a listener may register or unregister during a callback.
 */
package com.dradenor.communication.core.connect.listener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * desc: 服务端连接通知，是在同一个进程里面
 */
public class ServerConnectObserver {

    private CopyOnWriteArrayList<IServerConnect> mConnects;

    /**
     * Set before listeners are called, so isConnected inside serviceConnect or serviceDisconnect
     * already reports the new state; binder death leaves it unchanged.
     */
    private volatile boolean isConnect = false;

    private ServerConnectObserver() {
        this.mConnects = new CopyOnWriteArrayList<>();
    }

    private static volatile ServerConnectObserver instance;

    /**
     * Double-checked locking on the volatile field creates the instance at most once.
     */
    public static ServerConnectObserver getInstance() {
        if (instance == null) {
            synchronized (ServerConnectObserver.class) {
                if (instance == null) {
                    instance = new ServerConnectObserver();
                }
            }
        }
        return instance;
    }

    public void register(IServerConnect connect) {

        if (connect == null) {
            return;
        }

        // Duplicates are kept, so a listener registered twice is notified twice; unregister
        // removes one occurrence per call.
        mConnects.add(connect);
    }

    public void unregister(IServerConnect connect) {

        if (connect == null) {
            return;
        }

        mConnects.remove(connect);
    }

    public void dispatchConnect() {
        isConnect = true;

        if (mConnects == null || mConnects.isEmpty()) {
            return;
        }

        for (IServerConnect connect : mConnects) {
            if (connect == null) {
                continue;
            }
            connect.serviceConnect();
        }
    }

    public void dispatchDisConnect() {
        isConnect = false;

        if (mConnects == null || mConnects.isEmpty()) {
            return;
        }

        for (IServerConnect connect : mConnects) {
            if (connect == null) {
                continue;
            }
            connect.serviceDisconnect();
        }

    }

    public void dispatchBinderDied() {

        if (mConnects == null || mConnects.isEmpty()) {
            return;
        }

        for (IServerConnect connect : mConnects) {
            if (connect == null) {
                continue;
            }
            connect.onBinderDied();
        }
    }


    public boolean isConnected() {
        return isConnect;
    }
}
