/*
 * Reads the device's Android ID through PrivateApis and turns any failure into an empty string,
 * logging the exception under the SystemUtils sub-tag when debug output is on.
 */
package com.homework.lib_datareport.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.privacy.PrivateApis;

public class DeviceIdUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeviceIdUtils() {
    }

    public static String getAndroidId(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 8958, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            String androidId;
            try {
                androidId = PrivateApis.getAndroidId(context);
                return androidId;
            } catch (Exception e) {
                DebugLog.errorFormatted("datareport_debug", "SystemUtils", e.toString());
                androidId = "";
                return androidId;
            }
        }
    }
}
