/*
 * Provides a lazily created singleton whose mobile network check may start a pre-initialization.
 * checkMobileNetwork reads a switch value, an attempt counter and a stored pre-init result through
 * SpHelper. It goes on to the permission and state checks only when the switch is "1", or when it
 * is "0" on an OPPO device whose release starts with 6 to 9. Any exception is logged and
 * swallowed.
 */
package com.tencent.tendinsv.utils;

import android.content.Context;
import android.os.Build;

import com.tencent.tendinsv.tool.NetworkNsvBase;
import com.tencent.tendinsv.tool.PreInitManager;

public class NetworkNsvChecker extends NetworkNsvBase {
    private static volatile NetworkNsvBase instance = null;

    public static NetworkNsvBase getInstance() {
        // The volatile field with a second check inside the lock keeps two threads from each
        // building an instance.
        if (instance == null) {
            synchronized (NetworkNsvChecker.class) {
                if (instance == null) {
                    instance = new NetworkNsvChecker();
                }
            }
        }
        return instance;
    }

    @Override
    public void checkMobileNetwork(Context context, boolean networkState, int networkType, long timeoutMillis, long resourcesTimeout, long overallTimeout) {
        String networkSwitch;
        boolean preInit;
        int intCount;
        int osType;
        String manufacturer;
        try {
            networkSwitch = SpHelper.getString(context, "ns", "0");
            intCount = SpHelper.getInt(context, "initCount", 0);
            // Only the first character of the release is parsed, so "10" gives 1 and "9" gives 9.
            // A release starting with a non-digit throws here, and the catch block skips both log
            // calls.
            osType = Integer.parseInt(Build.VERSION.RELEASE.substring(0, 1));
            manufacturer = DeviceUtils2.getManufacturer();
            if ("1".equals(networkSwitch) || ("0".equals(networkSwitch) && "OPPO".equals(manufacturer) && osType <= 9 && osType >= 6)) {
                preInit = SpHelper.getBoolean(context, "preResult", false);
                // A start needs the permission, networkState true, no stored true preResult,
                // networkType 1 and a counter below 5. Counter values 0 through 4 allow five
                // starts, each incrementing the stored count first.
                if (DeviceUtils2.hasPermission(context, "android.permission.CHANGE_WIFI_STATE") && networkState && !preInit && networkType == 1 && intCount < 5) {
                    // Limit the number of pre-init attempts triggered from here
                    SpHelper.putInt(context, "initCount", intCount + 1);
                    PreInitManager.getInstance().startPreInit(context, timeoutMillis, resourcesTimeout, overallTimeout);
                }
                NsvLogger.info("NetworkNSVLogger", "checkMobileNetwork initR", networkState, "preinit", preInit, "intCount", intCount);
            }
            NsvLogger.info("NetworkNSVLogger", "checkMobileNetwork networkSwitch", networkSwitch, "osType", osType, "manufacturer", manufacturer);
        } catch (Exception e) {
            e.printStackTrace();
            NsvLogger.error("NetworkNSVLogger", "checkMobileNetwork Exception", e);
        }
    }
}
