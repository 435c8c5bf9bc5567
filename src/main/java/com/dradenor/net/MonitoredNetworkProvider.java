/*
 * Caches the connection type, IP address and operator ID, and updates them from NetworkMonitor
 * observer callbacks and from explicit initialize and refresh calls. Each update goes through
 * onConnectionTypeChangedImpl under the write lock, so the three values change together. Getters
 * take the read lock and never query the platform themselves. Until initialize or a callback runs,
 * the type is UNKNOWN and the IP and operator are null.
 */
package com.dradenor.net;

import android.content.Context;

import com.baidu.homework.common.utils.NetworkUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MonitoredNetworkProvider implements NetworkObserver,
        ZybNetwork.Provider {
    private final Context context;
    /**
     * Starts as UNKNOWN, which isNetworkConnected treats as connected.
     */
    private volatile ZybNetworkType mConnectionType = ZybNetworkType.CONNECTION_UNKNOWN;
    private volatile String mIpAddress; // 无网络时, 实际显示值为DEFAULT_IP
    private volatile String mOperatorId;
    /**
     * The write lock makes the type, IP and operator update one unit, so a reader never sees a new
     * type alongside an old IP.
     */
    private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    MonitoredNetworkProvider(Context context) {
        this.context = context;
    }

    @Override
    public void initialize() {
        // Removes this observer before adding it, then fills the cache from the monitor's current
        // type, with a fresh IP lookup because no address is passed.
        unbindObserver();
        bindObserver();
        onConnectionTypeChangedImpl(connectTypeToNetworkType(NetworkMonitor
                .getInstance().getCurrentConnectionType()), null);
    }

    @Override
    public boolean isNetworkConnected() {
        Lock lock = mReadWriteLock.readLock();
        lock.lock();
        try {
            // Only NONE counts as disconnected; UNKNOWN and every real type return true.
            return mConnectionType != ZybNetworkType.CONNECTION_NONE;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public ZybNetworkType getNetworkType() {
        Lock lock = mReadWriteLock.readLock();
        lock.lock();
        try {
            return mConnectionType;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String getIpAddress() {
        Lock lock = mReadWriteLock.readLock();
        lock.lock();
        try {
            return mIpAddress;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String getOperatorId() {
        Lock lock = mReadWriteLock.readLock();
        lock.lock();
        try {
            return mOperatorId;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void refresh() {
        // A null type keeps the cached type; only the IP (looked up again) and the operator are
        // refreshed.
        onConnectionTypeChangedImpl(null, null);
    }

    public void bindObserver() {
        NetworkMonitor.getInstance().addObserver(this);
    }

    public void unbindObserver() {
        NetworkMonitor.getInstance().removeObserver(this);
    }

    private void refreshImpl(String ip) {
        // A null ip means the caller had no address, so IpUtils is asked, and it falls back to
        // DEFAULT_IP.
        mIpAddress = ip == null ? IpUtils.getIpAddress(context) : ip;
        mOperatorId = NetworkUtils.getOperatorId();
    }

    void onConnectionTypeChangedImpl(ZybNetworkType type, String ip) {
        Lock lock = mReadWriteLock.writeLock();
        lock.lock();
        try {
            // Null comes only from refresh, and it means "keep the current type".
            if (type != null) {
                mConnectionType = type;
            }
            refreshImpl(ip);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onConnectionTypeChanged(NetworkChangeDetector.ConnectionType connectionType) {
        onConnectionTypeChangedImpl(connectTypeToNetworkType(connectionType),
                null);
    }

    @Override
    public void onNetworkConnect(NetworkChangeDetector.NetworkInformation networkInfo) {
        // A non-WiFi connect is ignored completely while NetworkUtils reports a limited network,
        // so every cached value stays as it was.
        if (networkInfo.type != NetworkChangeDetector.ConnectionType.CONNECTION_WIFI
                && NetworkUtils.isLimitedNetwork()) {
            return;
        }

        // The result may be null, in which case refreshImpl looks the address up through IpUtils.
        String ip = getIpFromNetworkInfo(networkInfo);
        onConnectionTypeChangedImpl(connectTypeToNetworkType(networkInfo.type),
                ip);
    }

    private String getIpFromNetworkInfo(NetworkChangeDetector.NetworkInformation networkInfo) {
        String ip = null;
        try {
            if (networkInfo.ipAddresses != null) {
                // 目前只取 IPV4 地址
                for (int i = 0; i < networkInfo.ipAddresses.length; i++) {
                    byte[] addrs = networkInfo.ipAddresses[i].address;
                    if (addrs.length == 4) {
                        // getByAddress throws only for an address of illegal length, which cannot
                        // happen here; if it did, ip would stay null.
                        ip = InetAddress.getByAddress(addrs).getHostAddress();
                    }
                }
            }
        } catch (UnknownHostException e) {
            // ignore
        }
        return ip;
    }

    @Override
    public void onNetworkDisconnect(long netId) {
        // One network dropping clears the cache only when nothing is still connected. In that case
        // the IP becomes DEFAULT_IP instead of null.
        if (!NetworkUtils.isConnected()) {
            onConnectionTypeChangedImpl(ZybNetworkType.CONNECTION_NONE,
                    IpUtils.DEFAULT_IP);
        }
    }

    /**
     * Ethernet folds into WIFI, and any unlisted value becomes UNKNOWN. A null argument throws
     * NullPointerException from the switch.
     */
    static ZybNetworkType connectTypeToNetworkType(NetworkChangeDetector.ConnectionType connectionType) {
        switch (connectionType) {
            case CONNECTION_ETHERNET:
            case CONNECTION_WIFI:
                return ZybNetworkType.CONNECTION_WIFI;
            case CONNECTION_2G:
                return ZybNetworkType.CONNECTION_2G;
            case CONNECTION_3G:
                return ZybNetworkType.CONNECTION_3G;
            case CONNECTION_4G:
                return ZybNetworkType.CONNECTION_4G;
            case CONNECTION_5G:
                return ZybNetworkType.CONNECTION_5G;
            case CONNECTION_NONE:
                return ZybNetworkType.CONNECTION_NONE;
            default:
                return ZybNetworkType.CONNECTION_UNKNOWN;
        }
    }
}
