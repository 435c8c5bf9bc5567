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

/**
 * Re-polls the network type on its handler on a fixed cycle, using message 4100, until stopped.
 */
public class NetMonitorCore extends BaseMonitorCore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NetPerformanceCollect mNetKit;

    public NetMonitorCore(NetPerformanceCollect netPerformanceCollect) {
        mNetKit = netPerformanceCollect;
    }

    void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posts message 4100 to the base handler, which starts the first poll.
        mBaseHandler.sendEmptyMessage(4100);
    }

    void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null token clears every pending message and callback, which ends the delayed re-post
        // loop.
        mBaseHandler.removeCallbacksAndMessages(null);
    }

    void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopMonitor();
    }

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
        // 1 = ConnectivityManager.TYPE_WIFI
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
        if (networkInfo != null) {
            NetworkInfo.State state = networkInfo.getState();
            // A CONNECTING Wi-Fi already counts as WIFI, so a half-up Wi-Fi hides any cellular
            // connection.
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return NetModel.NetWorkType.WIFI;
            }
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return NetModel.NetWorkType.UNKNOWN;
        }
        // These cases are the TelephonyManager NETWORK_TYPE_* integers; any unlisted code,
        // including 0 (unknown), falls through to UNKNOWN.
        switch (telephonyManager.getNetworkType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return NetModel.NetWorkType.MOBILE_2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return NetModel.NetWorkType.MOBILE_3G;
            // 13 is LTE and 19 is LTE_CA; 20 is NR (5G).
            case 13:
            case 19:
                return NetModel.NetWorkType.MOBILE_4G;
            case 20:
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
        // This NO_NETWORK write is overwritten at once, so readers only ever see the
        // getNetworkState result.
        PerformanceParamCache.mNetWorkType = NetModel.NetWorkType.NO_NETWORK;
        PerformanceParamCache.mNetWorkType = getNetworkState();
        // Re-posting 4100 after each sample makes the poll repeat until stopMonitor removes it.
        Message obtain = Message.obtain();
        obtain.what = 4100;
        mBaseHandler.sendMessageDelayed(obtain, PerformanceConstants.DEFAULT_PERFORMACE_COLLECTION_DURATION);
    }

    @Override
    public String getTag() {
        return "NetMonitorCore";
    }
}
