/*
 * Samples the device's connection type on the base handler and stores the result in the
 * process-wide static PerformanceParamCache.mNetWorkType. startMonitor posts message 4100 at once.
 * monitorData classifies the connection through getNetworkState, stores it, and posts the same
 * message code again after the default collection duration. stopMonitor and release remove every
 * pending callback and message on the handler, which cancels any delayed post that is still
 * waiting. NetPerformanceCollect creates and drives this core.
 */
package com.dradenor.yike.lib.performance.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.lib.performance.PerformanceConstants;
import com.dradenor.yike.lib.performance.PerformanceParamCache;
import com.dradenor.yike.lib.performance.base.BaseMonitorCore;

public class NetMonitorCore extends BaseMonitorCore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NetPerformanceCollect mNetKit;

    public NetMonitorCore(NetPerformanceCollect netPerformanceCollect) {
        mNetKit = netPerformanceCollect;
    }

    /**
     * Package-private, so only code in this package, such as NetPerformanceCollect, can start the
     * core; the first post has no delay.
     */
    void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseHandler.sendEmptyMessage(4100);
    }

    void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null token removes all callbacks and messages of the handler, including the delayed
        // post queued by monitorData, not only those with code 4100.
        mBaseHandler.removeCallbacksAndMessages(null);
    }

    void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing besides the handler queue is cleared, so release is the same as a stop.
        stopMonitor();
    }

    /**
     * Checks run from broadest to narrowest: a missing context or ConnectivityManager gives
     * UNKNOWN, no usable active network gives NO_NETWORK, then Wi-Fi is tested, then the cellular
     * generation.
     */
    private String getNetworkState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20283, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Context context = AppContext.getContext();
        if (context == null) {
            return NetModel.NetWorkType.UNKNOWN;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NetModel.NetWorkType.UNKNOWN;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing or unavailable active network counts as NO_NETWORK.
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return NetModel.NetWorkType.NO_NETWORK;
        }
        // Wi-Fi wins whenever its NetworkInfo is connected or still connecting, even if another
        // network is the active one; for example, a Wi-Fi that is still connecting while LTE
        // carries traffic reports "wifi", not "4g".
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            NetworkInfo.State state = networkInfo.getState();
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return NetModel.NetWorkType.WIFI;
            }
        }
        // Reached only when Wi-Fi is neither connected nor connecting. The generation comes from
        // TelephonyManager.getNetworkType, not from the active NetworkInfo.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return NetModel.NetWorkType.UNKNOWN;
        }
        // Any unlisted code, including NETWORK_TYPE_UNKNOWN, falls through to UNKNOWN.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetModel.NetWorkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetModel.NetWorkType.MOBILE_3G;
            // 19 is LTE_CA, which has no public constant.
            case TelephonyManager.NETWORK_TYPE_LTE:
            case 19:
                return NetModel.NetWorkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetModel.NetWorkType.MOBILE_5G;
            default:
                return NetModel.NetWorkType.UNKNOWN;
        }
    }

    @Override
    public void monitorData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PerformanceParamCache.mNetWorkType = NetModel.NetWorkType.NO_NETWORK;
        // The field is static and shared, so the last sample stays readable after stopMonitor.
        PerformanceParamCache.mNetWorkType = getNetworkState();
        // Message.obtain takes a message from the pool. Its what code matches the one startMonitor
        // posts, and the delay sets the interval between samples.
        Message obtain = Message.obtain();
        obtain.what = 4100;
        mBaseHandler.sendMessageDelayed(obtain, PerformanceConstants.DEFAULT_PERFORMACE_COLLECTION_DURATION);
    }

    @Override
    public String getTag() {
        return "NetMonitorCore";
    }
}
