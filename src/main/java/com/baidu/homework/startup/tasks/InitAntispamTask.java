/*
 * A startup task that prepares the antispam helper. When the stored host-plus-version marker
 * differs from the current one, it records the new marker, resets the helper's start time and
 * clears the RC4Cache key. It then routes the helper's events to statistics and initialises it. In
 * the live process it asks for base priority 2.
 */
package com.baidu.homework.startup.tasks;

import android.os.SystemClock;
import android.util.Log;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.cache.RC4Cache;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.homework.launchmanager.task.Task;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.baseutil.AntispamHelper;
import com.dradenor.communication.core.YKPocess;

public class InitAntispamTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InitAntispamTask() {
        super("InitAntispamIfNeededTask");
    }

    @Override
    public int getBasePriority() {
        // When a ChangeQuickRedirect handles the call, its boxed result replaces the computed
        // priority.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5983, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Inside the process that YKPocess.isLiveProcess reports true for, this returns 2.
        // Elsewhere the inherited priority applies.
        if (YKPocess.isLiveProcess()) {
            return 2;
        }
        return super.getBasePriority();
    }

    @Override
    public void prepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Log.v("DispatcherLog", "InitAntispamIfNeededTask run start");
        // The marker is Config.getHost() concatenated with the version name, so host "h" and
        // version "1.2" give "h1.2". A change in either one triggers this branch once, because the
        // new marker is stored straight away.
        if (!PreferenceUtils.getString(CommonPreference.SERVER_VC_NAME).equals(Config.getHost() + BaseApplication.getVersionName())) {
            PreferenceUtils.setString(CommonPreference.SERVER_VC_NAME, Config.getHost() + BaseApplication.getVersionName());
            // Failures of the reset are swallowed so that the event wiring and init below still
            // run.
            try {
                AntispamHelper.setStartTime(SystemClock.elapsedRealtime());
                RC4Cache.getInstance().clearKey();
            } catch (Throwable th) {
            }
        }
        // The reporter is installed before init is called. Each event reaches reportEvent as a key
        // and its string array.
        AntispamHelper.setEventReporter((key, value) -> reportEvent(key, value));
        AntispamHelper.init();
        Log.v("DispatcherLog", "InitAntispamIfNeededTask run end ");
    }

    // Forwards antispam events to the statistics channel
    private static void reportEvent(String key, String[] value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 5985, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The key and values pass through unchanged, together with the fixed argument 100.
        NlogStatistics.onEventWithParamsIfEnabled(key, 100, value);
    }
}
