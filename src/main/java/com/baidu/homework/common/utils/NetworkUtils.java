/*
 * Answers connectivity questions for a given context or the app-wide one from AppContext.
 * isConnected asks ConnectivityManager for the active network, while isWifi relies on the
 * inherited getNetworkType. Most public methods are aliases kept for older call sites.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.homework.base.AppContext;

/**
 * Network state of the app's context. getNetworkType: 0 offline, 1 Wi-Fi, 2 to 4 the mobile
 * generations (see the live helper this extends).
 */
public class NetworkUtils extends com.baidu.homework.activity.live.helper.NetworkUtils {

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        // No active network gives null info, which counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isConnected(AppContext.getContext());
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static int getNetworkType() {
        return getNetworkType(AppContext.getContext());
    }

    public static boolean isWifi() {
        // 1 is the Wi-Fi value of getNetworkType, per the class comment.
        return getNetworkType() == 1;
    }

    public static boolean isWifiConnected() {
        return isWifi();
    }

    /** A metered connection, such as mobile data. */
    public static boolean isLimitedNetwork() {
        // Asks the platform rather than the network type, so a metered Wi-Fi also counts.
        return connectivity(AppContext.getContext()).isActiveNetworkMetered();
    }

    public static String getOperatorId() {
        return DeviceUtils.getOperatorId();
    }

    /** The host of the HTTP proxy the connection goes through, null without one. */
    public static String getWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        // Reads the JVM's http.proxyHost property; an empty value counts as no proxy.
        return host == null || host.isEmpty() ? null : host;
    }
}
