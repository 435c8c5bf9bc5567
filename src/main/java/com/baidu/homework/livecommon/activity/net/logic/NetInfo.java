/*
 * Two stateless probes, both read at call time. getNetworkType asks the application's
 * ConnectivityManager for the active network. isUsingProxy checks the JVM system property that
 * holds the HTTP proxy host.
 */
package com.baidu.homework.livecommon.activity.net.logic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.baidu.homework.livecommon.LiveCommonManager;

/**
 * The current network as the net check screen shows it.
 */
public class NetInfo {

    /**
     * "WIFI", "MOBILE" (with its subtype, e.g. "MOBILE LTE"), another type name, or "NONE" when
     * nothing is connected.
     */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) LiveCommonManager.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both lead to "NONE", and so does a network that
        // exists but is not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // The subtype is added only for a mobile network with a non-empty subtype name; without
        // one, the bare type name is returned.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && !TextUtils.isEmpty(info.getSubtypeName())) {
            return info.getTypeName() + " " + info.getSubtypeName();
        }
        return info.getTypeName();
    }

    /**
     * True when an HTTP proxy is set for the process.
     */
    public static boolean isUsingProxy() {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }
}
