/*
 * Listens for the system broadcast sent when the device clock is set, and writes a level-2 log
 * entry that records the new local time. The entry goes to the "room" log type when the current
 * process is the live process, and to "hall" otherwise. register must be called with the
 * application before any entry can be logged.
 */
package com.syronix.arc.broadcast;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.arc.gate.Arc;
import com.dradenor.communication.core.YKPocess;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemTimeChangeBroadcast {
    private static final String TAG = "TimeChangeBroadcast";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class TimeUpdateReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so instances are created only by the outer class's register.
         */
        private TimeUpdateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 9587, new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                return;
            }
            // A null intent or action is ignored rather than throwing.
            String action = intent != null ? intent.getAction() : null;
            if (action != null && !action.isEmpty() && "android.intent.action.TIME_SET".equals(action)) {
                // Formatted with the default locale and time zone, so the text shows the clock
                // value right after the change, for example 2020-01-02 03:04:05.678.
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
                if (YKPocess.isLiveProcess()) {
                    Arc.writeLogWithType("room", 2, SystemTimeChangeBroadcast.TAG, "手动修改了设备的系统时间至" + format, "", "", "");
                    return;
                }
                Arc.writeLogWithType("hall", 2, SystemTimeChangeBroadcast.TAG, "手动修改了设备的系统时间至" + format, "", "", "");
            }
        }
    }

    public void register(Application application) {
        if (!PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 9586, new Class[]{Application.class}, void.class).isSupported) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.TIME_SET");
            // Each call registers one more receiver, so calling register twice makes every time
            // change log twice.
            application.registerReceiver(new TimeUpdateReceiver(), intentFilter);
        }
    }
}
