/*
 * Registers and unregisters one shared LowPowerReceiver for the system battery-low broadcast,
 * using the application context from AppContext. Calls should be paired, register before
 * unregister, since Android throws IllegalArgumentException when a receiver that is not registered
 * is unregistered.
 */
package com.dradenor.yike.lib.performance.battery;

import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LowPowerCollect {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LowPowerReceiver mLowPowerReceiver = new LowPowerReceiver();

    public static void registerLowPowerReceiver() {
        // If an installed Robust patch covers this method, the patch runs instead and the rest of
        // the body is skipped.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntentFilter lowPowerFilter = new IntentFilter();
        lowPowerFilter.addAction(Intent.ACTION_BATTERY_LOW);
        AppContext.getContext().registerReceiver(mLowPowerReceiver, lowPowerFilter);
    }

    public static void unRegisterLowPowerReceiver() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppContext.getContext().unregisterReceiver(mLowPowerReceiver);
    }
}
