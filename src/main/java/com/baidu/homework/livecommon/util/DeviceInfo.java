/*
 * Reports total device memory and a brand-plus-model string, computing each once and caching it in
 * a static field. getTotalMemory falls back to 3500 when it cannot query the system.
 */
package com.baidu.homework.livecommon.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DeviceInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero means not yet computed, so a failed or zero reading is retried on the next call.
     */
    private static long totalMemory = 0;
    private static String deviceModel;

    public static long getTotalMemory(Context context) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7608, new Class[]{Context.class},
                long.class);
        if (pxr.isSupported) {
            return (long) pxr.result;
        }

        if (0 != totalMemory) {
            return totalMemory;
        }
        if (null == context) {
            // Returned without caching, so a later call with a real context can still query the
            // system.
            return 3500;
        }
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null != mActivityManager) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                mActivityManager.getMemoryInfo(memoryInfo);
                // totalMem is in bytes and is divided by 1000 twice, giving decimal megabytes:
                // 4,000,000,000 bytes becomes 4000.
                totalMemory = (memoryInfo.totalMem / 1000 / 1000);
            } else {
                totalMemory = 3500;
            }

        } catch (Exception e) {
            // On an exception totalMemory keeps its previous value, so this call returns 0.
            e.printStackTrace();
        }

        return totalMemory;
    }

    public static String getDeviceModel() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7609, new Class[]{}, String.class);
        if (pxr.isSupported) {
            return (String) pxr.result;
        }

        // Computed once; Build values do not change while the process runs.
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = Build.BRAND + " " + Build.MODEL;
        }
        return deviceModel;
    }
}
