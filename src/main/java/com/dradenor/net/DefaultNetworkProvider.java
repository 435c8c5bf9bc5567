/*
 * Answers each provider query by asking the platform at call time, so it keeps no state of its
 * own. Because nothing is cached, initialize and refresh have no work to do, and calls can come in
 * any order. Connectivity comes straight from NetworkUtils, and the IP address comes from IpUtils.
 * The network type is worked out in steps: first whether any network is connected, then the active
 * network's transport, and for mobile networks the radio subtype.
 */
package com.dradenor.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.baidu.homework.common.utils.NetworkUtils;

public class DefaultNetworkProvider implements ZybNetwork.Provider {
    /**
     * Kept for the per-call type and IP lookups; it is never changed after construction.
     */
    private final Context context;

    public DefaultNetworkProvider(Context context) {
        this.context = context;
    }

    /**
     * Left empty on purpose: every getter reads live platform state, so there is nothing to
     * prepare or reload.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isConnected();
    }

    @Override
    public ZybNetworkType getNetworkType() {
        return getNetNetworkClass(context);
    }

    @Override
    public String getIpAddress() {
        return IpUtils.getIpAddress(context);
    }

    @Override
    public String getOperatorId() {
        return NetworkUtils.getOperatorId();
    }

    /**
     * Example: an active TYPE_MOBILE network whose subtype is NETWORK_TYPE_HSPAP reaches the
     * switch and returns CONNECTION_3G. Transports not tested below, such as Bluetooth or VPN,
     * fall through to the final CONNECTION_UNKNOWN.
     */
    private static ZybNetworkType getNetNetworkClass(Context context) {
        // Checked before ConnectivityManager is used, so a disconnected device gets
        // CONNECTION_NONE and never UNKNOWN.
        if (!NetworkUtils.isConnected(context)) {
            return ZybNetworkType.CONNECTION_NONE;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return ZybNetworkType.CONNECTION_UNKNOWN;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return ZybNetworkType.CONNECTION_UNKNOWN;
            }
            // Ethernet is reported as WIFI, so callers cannot tell the two apart.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return ZybNetworkType.CONNECTION_WIFI;
            }
            if (ConnectivityManager.TYPE_WIMAX == networkInfo.getType()) {
                return ZybNetworkType.CONNECTION_4G;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The mobile NetworkInfo is fetched again so its subtype can be read; if that
                // lookup gives null, the result is UNKNOWN.
                networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo == null) {
                    return ZybNetworkType.CONNECTION_UNKNOWN;
                }
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_NR: {
                        return ZybNetworkType.CONNECTION_5G;
                    }
                    case TelephonyManager.NETWORK_TYPE_LTE: // 4G
                    case TelephonyManager.NETWORK_TYPE_IWLAN: {
                        return ZybNetworkType.CONNECTION_4G;
                    }
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA: // 3G
                    case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSDPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G
                    case TelephonyManager.NETWORK_TYPE_EHRPD: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPAP: { // 3G
                        return ZybNetworkType.CONNECTION_3G;
                    }
                    case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
                    case TelephonyManager.NETWORK_TYPE_EDGE: // 2G
                    case TelephonyManager.NETWORK_TYPE_CDMA: // 2G
                    case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G
                    case TelephonyManager.NETWORK_TYPE_IDEN: // 2G
                    case TelephonyManager.NETWORK_TYPE_GSM: {
                        // 2G
                        return ZybNetworkType.CONNECTION_2G;
                    }
                    // Any subtype not listed above, including NETWORK_TYPE_UNKNOWN, maps to
                    // UNKNOWN.
                    default: {
                        return ZybNetworkType.CONNECTION_UNKNOWN;
                    }
                }
            }
        } catch (Exception e) {
            // A failure in any step is logged and ends in UNKNOWN; it is not thrown to the caller.
            ZybNetwork.logger.e(e, "isNetworkConnectedOrConnecting error");
        }
        return ZybNetworkType.CONNECTION_UNKNOWN;
    }
}
