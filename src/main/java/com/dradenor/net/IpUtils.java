/*
 * Gives back an IP address string and never null or empty: an exception, or a null or empty lookup
 * result, is replaced with DEFAULT_IP.
 */
package com.dradenor.net;

import android.content.Context;
import android.text.TextUtils;

import com.dradenor.log.SLog;

public class IpUtils {
    private static final String TAG = "IpUtils";
    /**
     * Package-visible so that MonitoredNetworkProvider can store the same fallback value after a
     * confirmed disconnect.
     */
    static final String DEFAULT_IP = "0.0.0.0";

    public static String getIpAddress(Context context) {
        String ip = "";
        try {
            ip = getIpAddressImpl(context);
        } catch (Exception e) {
            SLog.e(TAG, e, "getIpAddress err");
        }
        if (TextUtils.isEmpty(ip)) {
            ip = DEFAULT_IP;
        }
        return ip;
    }

    private static String getIpAddressImpl(Context context) {
        return null;
    }
}
