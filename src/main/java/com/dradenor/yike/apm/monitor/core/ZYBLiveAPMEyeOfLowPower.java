/*
 * Flags low battery by listening for the system BATTERY_LOW broadcast and setting a field in a
 * model that getReport returns as is. prepareForLaunch must run before launch so that a receiver
 * object exists to register, and stop unregisters that same object.
 */
package com.dradenor.yike.apm.monitor.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfLowPowerModel;
import com.dradenor.yike.dot.DotLog;

public class ZYBLiveAPMEyeOfLowPower extends ZYBLiveAPMBaseEye {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LowPowerReceiver mLowPowerReceiver;
    private ZYBLiveAPMEyeOfLowPowerModel mLowPowerModel = new ZYBLiveAPMEyeOfLowPowerModel();

    @Override
    public void prepareForLaunch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A fresh receiver here means the one registered by a launch before this call can no
        // longer be unregistered by stop.
        this.mLowPowerReceiver = new LowPowerReceiver();
    }

    @Override
    public void launch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        // This string is the value of Intent.ACTION_BATTERY_LOW.
        intentFilter.addAction("android.intent.action.BATTERY_LOW");
        // Registered on the app-wide context, so it is not bound to any single screen's lifecycle.
        Context context = AppContext.getContext();
        LowPowerReceiver lowPowerReceiver = this.mLowPowerReceiver;
        context.registerReceiver(lowPowerReceiver, intentFilter);
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered,
        // so a stop before launch or a second stop is caught and only printed.
        try {
            Context context = AppContext.getContext();
            LowPowerReceiver lowPowerReceiver = this.mLowPowerReceiver;
            context.unregisterReceiver(lowPowerReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        // No sampling happens here; the value changes only when the receiver fires.
        return this.mLowPowerModel;
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.POWER;
    }

    @Override
    public String getTag() {
        return "ZYBLiveAPMEyeOfLowPower";
    }

    /**
     * An inner class, not static, so it can write the enclosing monitor's model.
     */
    public class LowPowerReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String TAG = "LowPowerReceiver";

        public LowPowerReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 19368, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // The action is checked again, so any other intent delivered to this receiver leaves
            // the model alone.
            if ("android.intent.action.BATTERY_LOW".equals(intent.getAction())) {
                DotLog.d(this.TAG, "LowPowerReceiver receiver");
                // Nothing in this class sets it back to 0, so once a low-battery broadcast arrives
                // this model keeps reporting 1.
                ZYBLiveAPMEyeOfLowPower.this.mLowPowerModel.lowBattery = 1;
            }
        }
    }
}
