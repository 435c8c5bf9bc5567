/*
 * Tracks the device's connection type and reports changes to one Observer. The constructor
 * computes the current type and, from Android N on, registers a default-network callback. Each
 * callback event recomputes the type and calls onConnectionTypeChanged only when it differs.
 * Network arrival and loss are also reported through onNetworkConnect and onNetworkDisconnect. The
 * type always comes from the active NetworkInfo, not from the Network passed in, and destroy
 * unregisters the callback.
 */
package com.dradenor.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * 监听系统网络变化 (ConnectivityManager 默认网络回调), 以连接类型与网络信息通知 Observer
 */
public class NetworkChangeDetector {

    /**
     * CONNECTION_NONE means no connected active network; CONNECTION_UNKNOWN means a connected one
     * whose type or mobile subtype is not mapped.
     */
    public enum ConnectionType {
        CONNECTION_UNKNOWN,
        CONNECTION_ETHERNET,
        CONNECTION_WIFI,
        CONNECTION_2G,
        CONNECTION_3G,
        CONNECTION_4G,
        CONNECTION_5G,
        CONNECTION_NONE,
        CONNECTION_BLUETOOTH
    }

    public static class IPAddress {
        /**
         * Raw address bytes from InetAddress.getAddress: 4 for IPv4, 16 for IPv6.
         */
        public final byte[] address;

        public IPAddress(byte[] address) {
            this.address = address;
        }
    }

    public static class NetworkInformation {
        /**
         * Value of Network.getNetworkHandle; onNetworkDisconnect receives the same handle for that
         * network.
         */
        public final long handle;
        public final ConnectionType type;
        public final IPAddress[] ipAddresses;

        public NetworkInformation(long handle, ConnectionType type, IPAddress[] ipAddresses) {
            this.handle = handle;
            this.type = type;
            this.ipAddresses = ipAddresses;
        }
    }

    public interface Observer {
        void onConnectionTypeChanged(ConnectionType connectionType);

        void onNetworkConnect(NetworkInformation networkInfo);

        void onNetworkDisconnect(long netId);
    }

    private final Observer mObserver;
    private final ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mCallback;
    /**
     * Written by the network callback, which need not run on the thread that reads
     * getCurrentConnectionType.
     */
    private volatile ConnectionType mConnectionType;

    public NetworkChangeDetector(Observer observer, Context context) {
        mObserver = observer;
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before registering, so getCurrentConnectionType has a value at once; below Android N
        // no callback exists and this value never changes.
        mConnectionType = currentConnectionType(context);
        if (mConnectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // ConnectivityManager keeps the callback until destroy, so it holds the application
            // context rather than a possibly shorter-lived Activity.
            final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            mCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // update runs first, so onConnectionTypeChanged fires before onNetworkConnect
                    // and the NetworkInformation carries the new type.
                    update(appContext);
                    mObserver.onNetworkConnect(information(network));
                }

                @Override
                public void onLost(Network network) {
                    update(appContext);
                    mObserver.onNetworkDisconnect(network.getNetworkHandle());
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    // For example, a Wi-Fi network gaining validation keeps the type WIFI, so
                    // nothing is reported.
                    update(appContext);
                }
            };
            mConnectivityManager.registerDefaultNetworkCallback(mCallback);
        }
    }

    private void update(Context context) {
        ConnectionType type = currentConnectionType(context);
        // Only a real change notifies the Observer; repeated callbacks with the same type stay
        // silent.
        if (type != mConnectionType) {
            mConnectionType = type;
            mObserver.onConnectionTypeChanged(type);
        }
    }

    private NetworkInformation information(Network network) {
        IPAddress[] addresses = new IPAddress[0];
        // LinkProperties can be null, for example once the network is gone, and the address list
        // is then empty.
        LinkProperties properties = mConnectivityManager.getLinkProperties(network);
        if (properties != null) {
            List<LinkAddress> links = properties.getLinkAddresses();
            addresses = new IPAddress[links.size()];
            for (int i = 0; i < links.size(); i++) {
                addresses[i] = new IPAddress(links.get(i).getAddress().getAddress());
            }
        }
        return new NetworkInformation(network.getNetworkHandle(), mConnectionType, addresses);
    }

    public ConnectionType getCurrentConnectionType() {
        return mConnectionType;
    }

    public void destroy() {
        if (mCallback != null) {
            // mCallback is cleared so a second destroy does nothing; below Android N it is already
            // null.
            mConnectivityManager.unregisterNetworkCallback(mCallback);
            mCallback = null;
        }
    }

    /**
     * 当前活动网络的类型; 移动网络按 TelephonyManager 的制式归为 2G/3G/4G/5G
     */
    static ConnectionType currentConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or one not yet connected all map to
        // CONNECTION_NONE.
        if (info == null || !info.isConnected()) {
            return ConnectionType.CONNECTION_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return ConnectionType.CONNECTION_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return ConnectionType.CONNECTION_ETHERNET;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return ConnectionType.CONNECTION_BLUETOOTH;
            case ConnectivityManager.TYPE_MOBILE:
                // For example, TYPE_MOBILE with subtype LTE gives CONNECTION_4G, and HSPAP gives
                // CONNECTION_3G.
                return mobileType(info.getSubtype());
            default:
                return ConnectionType.CONNECTION_UNKNOWN;
        }
    }

    private static ConnectionType mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return ConnectionType.CONNECTION_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return ConnectionType.CONNECTION_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return ConnectionType.CONNECTION_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return ConnectionType.CONNECTION_5G;
            default:
                // Any subtype not listed, including NETWORK_TYPE_UNKNOWN, gives
                // CONNECTION_UNKNOWN.
                return ConnectionType.CONNECTION_UNKNOWN;
        }
    }
}
