/*
 * A startup task that starts the anti-fraud SDK through SmAntiFraudManager, asking for base
 * priority 2 in the live process. On a successful server callback it logs at most one device-id
 * statistics event per day of year, tracked by the day stored under SMANTI_LAST_LOG_DATE. Errors
 * are only written to the log.
 */
package com.baidu.homework.startup.tasks;

import android.util.Log;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.SmAntiPreference;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.SmAntiFraudManager;
import com.homework.launchmanager.task.Task;
import com.ishumei.smantifraud.SmAntiFraud;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.communication.core.YKPocess;

import java.util.Calendar;
import java.util.Locale;

public class SmAntiInitTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SmAntiInitTask() {
        super("SmAntiInitTask");
    }

    @Override
    public int getBasePriority() {
        // When a ChangeQuickRedirect handles the call, its boxed result replaces the computed
        // priority.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5991, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // In the live process the priority is 2; elsewhere the inherited priority applies.
        if (YKPocess.isLiveProcess()) {
            return 2;
        }
        return super.getBasePriority();
    }

    @Override
    public void prepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Log.v("DispatcherLog", "SmAntiInitTask run start");
        initSmAntiFraud();
        Log.v("DispatcherLog", "SmAntiInitTask run end");
    }

    private void initSmAntiFraud() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Results are handled only in the callback passed here; prepare reads nothing back from
        // initAntiFraud.
        SmAntiFraudManager.instance.initAntiFraud(BaseApplication.getApplication(), new SmAntiFraud.IServerSmidCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String serverSmid) {
                if (PatchProxy.proxy(new Object[]{serverSmid}, this, changeQuickRedirect, false, 5994, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The day of year is taken from the current time, using a calendar for the China
                // locale.
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTimeInMillis(System.currentTimeMillis());
                int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                // Example: with 45 stored and today being day 46, 46 is stored and the event is
                // sent; a second success on day 46 finds equal values and does nothing. The
                // comparison uses the day number alone, not the year.
                if (dayOfYear != PreferenceUtils.getInt(SmAntiPreference.SMANTI_LAST_LOG_DATE)) {
                    PreferenceUtils.setInt(SmAntiPreference.SMANTI_LAST_LOG_DATE, dayOfYear);
                    // The reported id is whatever SmAntiFraud.getDeviceId returns at this moment.
                    // It is sent as the shumeiID parameter of the shumeiIDUpdate event.
                    String deviceId = SmAntiFraud.getDeviceId();
                    Log.e("SmAnti", "onSuccess: " + deviceId);
                    NlogStatistics.onEventWithParams("shumeiIDUpdate", new String[]{"shumeiID", deviceId});
                }
            }

            @Override
            public void onError(int errorCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 5995, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Errors are only logged. The stored day is left untouched, so the next successful
                // callback can still send the event.
                Log.e("SmAnti", "onError: " + errorCode);
            }
        });
    }
}
