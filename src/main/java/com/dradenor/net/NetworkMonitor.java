/*
 * Keeps one shared network-change detector and passes its callbacks on to every registered
 * observer. startMonitor creates the detector through mFactory only when none exists and an app
 * Context has been installed. stopMonitor destroys it and clears the field, so a later start
 * builds a fresh one. The detector reports to this object, which walks mObservers and forwards
 * each connection-type change, connect and disconnect in registration order. When no detector is
 * running, getCurrentConnectionType asks the system directly instead of reading detector state.
 */
package com.dradenor.net;

import android.content.Context;

import com.dradenor.privacy.ContextHolder;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络变化的分发者 (单例): startMonitor 之后由 NetworkChangeDetector 监听, 变化转发给各 NetworkObserver
 */
public class NetworkMonitor implements NetworkChangeDetector.Observer {

    /**
     * Copy-on-write list: the forwarding loops iterate a snapshot, so an observer may add or
     * remove observers during a callback without a ConcurrentModificationException, and
     * addIfAbsent keeps each observer only once.
     */
    private final CopyOnWriteArrayList<NetworkObserver> mObservers = new CopyOnWriteArrayList<>();
    private NetworkChangeDetectorFactory mFactory = NetworkChangeDetector::new;
    private NetworkChangeDetector mDetector;

    NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return InstanceHolder.instance;
    }

    public synchronized void startMonitor() {
        Context context = ContextHolder.getContext();
        if (mDetector == null && context != null) {
            mDetector = mFactory.create(this, context);
        }
    }

    public synchronized void stopMonitor() {
        if (mDetector != null) {
            mDetector.destroy();
            mDetector = null;
        }
    }

    public void addObserver(NetworkObserver observer) {
        mObservers.addIfAbsent(observer);
    }

    public void removeObserver(NetworkObserver observer) {
        mObservers.remove(observer);
    }

    public synchronized NetworkChangeDetector.ConnectionType getCurrentConnectionType() {
        if (mDetector != null) {
            return mDetector.getCurrentConnectionType();
        }
        Context context = ContextHolder.getContext();
        return context == null ? NetworkChangeDetector.ConnectionType.CONNECTION_UNKNOWN
                : NetworkChangeDetector.currentConnectionType(context);
    }

    @Override
    public void onConnectionTypeChanged(NetworkChangeDetector.ConnectionType connectionType) {
        for (NetworkObserver observer : mObservers) {
            observer.onConnectionTypeChanged(connectionType);
        }
    }

    @Override
    public void onNetworkConnect(NetworkChangeDetector.NetworkInformation networkInfo) {
        for (NetworkObserver observer : mObservers) {
            observer.onNetworkConnect(networkInfo);
        }
    }

    @Override
    public void onNetworkDisconnect(long netId) {
        for (NetworkObserver observer : mObservers) {
            observer.onNetworkDisconnect(netId);
        }
    }
}
