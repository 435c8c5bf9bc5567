/*
 * Records that the system sent the battery-low broadcast by setting
 * PerformanceParamCache.mLowBattery to 1; nothing here sets the flag back.
 */
package com.dradenor.yike.lib.performance.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.lib.performance.PerformanceParamCache;

public class LowPowerReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String TAG = "LowPowerReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 20217, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        String action = intent.getAction();
        // Only the battery-low action sets the flag; any other action delivered to this receiver
        // is ignored, and a repeat broadcast just writes 1 again.
        if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            DotLog.d(TAG, "LowPowerReceiver receiver");
            PerformanceParamCache.mLowBattery = 1;
        }
    }
}
