/*
 * Classifies the current connection as none, Wi-Fi or a mobile generation, reports whether
 * NetworkUtils finds a Wi-Fi proxy, and measures received traffic between calls. Classification
 * runs in a fixed order: an available active network, then Wi-Fi connected or connecting, then the
 * phone-state permission, then the radio technology from the telephony service. Speed sampling
 * keeps the previous byte count and timestamp in static fields shared by every caller, so each
 * getNetSpeed call reports traffic since the previous call and moves the baseline.
 */
package com.dradenor.highschool.aisdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.highschool.aisdk.data.NetWorkInfoBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetStateChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source retention means the annotation only marks int parameters and return values for
     * source-level checking; at runtime these are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetWorkType {
        int ERROR = -2;
        int UNKNOWN = -1;
        int NO_NETWORK = 0;
        int WIFI = 1;
        int MOBILE_2G = 2;
        int MOBILE_3G = 3;
        int MOBILE_4G = 4;
        int MOBILE_5G = 5;
    }

    @NetWorkType
    public static int getNetworkType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16254, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        @NetWorkType
        int netWorkType = NetWorkType.NO_NETWORK;
        // A null context or a missing connectivity service is reported as no network, not as an
        // error.
        if (context == null) {
            return netWorkType;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return netWorkType;
        }
        // 判断网络是否连接，这里连接有可能是wifi也有可能是数据流量
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return NetWorkType.NO_NETWORK;
        } else {
            // 判断wifi网络是否打开
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null) {
                NetworkInfo.State state = wifi.getState();
                if (state != null) {
                    // Wi-Fi wins whenever it is connected or still connecting, even if the active
                    // network is mobile data, so mobile data plus Wi-Fi in CONNECTING is reported
                    // as WIFI.
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        return NetWorkType.WIFI;
                    }
                }
            }
            // 若wifi没打开，判断当前网络是3G还是2G网络
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service gives NO_NETWORK even though an active network exists.
            if (tm == null) {
                return netWorkType;
            }
            // Reading the radio type needs READ_PHONE_STATE, so without that permission the
            // generation cannot be known and UNKNOWN is returned.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return NetWorkType.UNKNOWN;
            }
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetWorkType.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NetWorkType.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case 19: // LTE carrier aggregation, hidden constant
                    return NetWorkType.MOBILE_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetWorkType.MOBILE_5G;
                // Any technology not listed, including NETWORK_TYPE_UNKNOWN, maps to UNKNOWN.
                default:
                    return NetWorkType.UNKNOWN;
            }
        }
    }

    public static boolean isWifiProxy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16255, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return NetworkUtils.getWifiProxy() != null;
    }

    /**
     * Baseline for getNetSpeed: it starts at zero bytes and at class-load uptime, so the first
     * sample reports the full current count as its delta.
     */
    private static long lastTotalRxBytes = 0;
    private static long lastTimeStamp = SystemClock.uptimeMillis();

    public static NetWorkInfoBean getNetSpeed(int uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(uid)}, null, changeQuickRedirect, true, 16256, new Class[]{Integer.TYPE}, NetWorkInfoBean.class);
        if (result.isSupported) {
            return (NetWorkInfoBean) result.result;
        }
        NetWorkInfoBean netWorkInfoBean = new NetWorkInfoBean();
        long nowTotalRxBytes = getTotalRxBytes(uid);
        // uptimeMillis stops during deep sleep, so the interval leaves out time the device slept.
        long nowTimeStamp = SystemClock.uptimeMillis();
        // Example: a previous count of 10,000 and a new count of 60,000 taken 500 ms later yield
        // totalRxBytes 50,000 and timeInterval 500, about 100 bytes per millisecond.
        netWorkInfoBean.totalRxBytes = (nowTotalRxBytes - lastTotalRxBytes);
        // Clamping to at least 1 ms keeps a bytes-per-interval division from dividing by zero when
        // two calls land in the same millisecond.
        netWorkInfoBean.timeInterval = Math.max((nowTimeStamp - lastTimeStamp), 1);
        // Both baselines are updated only after the sample is built, so the next call measures
        // from this moment.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        return netWorkInfoBean;
    }

    public static long getTotalRxBytes(int uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(uid)}, null, changeQuickRedirect, true, 16257, new Class[]{Integer.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Falls back to the device-wide total when per-uid stats are unsupported.
        return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? TrafficStats.getTotalRxBytes() : TrafficStats.getUidRxBytes(uid);
    }
}
