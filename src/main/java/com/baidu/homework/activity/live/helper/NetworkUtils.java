/*
 * Turns the active connection into a small integer code and maps carrier display names to fixed
 * numeric codes. Both methods first let PatchProxy.proxy return a replacement result.
 */
package com.baidu.homework.activity.live.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetworkUtils {
    /**
     * Passed to the PatchProxy.proxy call at the start of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 0 when offline, 1 on Wi-Fi, 2 to 4 for mobile networks depending on subtype and roaming
    public static int getNetworkType(Context context) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 515,
                        new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is 0.
        if (activeNetworkInfo == null) {
            return 0;
        }
        int type = activeNetworkInfo.getType();
        // Any connected type other than mobile and Wi-Fi, such as Ethernet, is reported as 0, the
        // same as offline.
        if (type == ConnectivityManager.TYPE_MOBILE) {
            int subtype = activeNetworkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Subtype 13 while not roaming gives 4. Subtypes 3 or 8, or 5 while not roaming, give
            // 3. Every other subtype gives 2, since both branches of the last test are 2, so 13
            // while roaming also gives 2.
            return (subtype == 13 && !telephonyManager.isNetworkRoaming()) ? 4 : ((subtype == 3 || subtype == 8 || (subtype == 5 && !telephonyManager.isNetworkRoaming())) ? 3 : ((subtype == 1 || subtype == 2 || (subtype == 4 && !telephonyManager.isNetworkRoaming())) ? 2 : 2));
        } else if (type != ConnectivityManager.TYPE_WIFI) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Compares the name against three fixed strings, each mapped to its own code.
     */
    public static int getCarrierCode(String carrierName) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{carrierName}, null, changeQuickRedirect, true, 516, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if ("中国移动".equals(carrierName)) {
            return 7012;
        }
        if ("中国联通".equals(carrierName)) {
            return 70121;
        }
        // An unknown name or null gives 0, since equals is called on the constant strings.
        return "中国电信".equals(carrierName) ? 70123 : 0;
    }
}
