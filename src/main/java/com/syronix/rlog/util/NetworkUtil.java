/*
 * Reports whether the device currently has a connected active network, answering false whenever
 * that cannot be determined.
 */
package com.syronix.rlog.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradenor.base.ExceptionReporter;

/**
 * 网络工具类
 */
public class NetworkUtil {
    /**
     * 是否有网络连接
     */
    public static boolean isNetworkAvailable(Context mContext) {
        // A null context, a missing ConnectivityManager, no active network or any exception all
        // end in false.
        if (mContext != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) mContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        // True only when the active network reports connected, so a network that
                        // is still connecting counts as false.
                        return activeNetworkInfo.isConnected();
                    }
                }
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
        return false;
    }
}
