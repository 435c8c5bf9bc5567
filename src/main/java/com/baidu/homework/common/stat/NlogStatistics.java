/*
 * Static facade that forwards app statistics calls to the Statistics singleton. Plain, tagged and
 * parameter events get the NStatType=1 pair added, but action events do not. init sets up
 * Statistics and ZybTracker with the same settings and installs a StatisticsAdapter as
 * StatisticsDelegate's listener. Parameter lists are key/value pairs that checkParams validates
 * before anything is sent. The weighted variants send only when
 * StatisticsUtils.enablePerformanceLog(weight) allows it. Many methods first offer the call to
 * PatchProxy and return early when a patch reports it handled the call.
 */
package com.baidu.homework.common.stat;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.StatisticsAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.nlog.api.TrackerSettings;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.nlog.core.Constants;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.nlog.utils.StatisticsUtils;

public class NlogStatistics {
    public static volatile String tag = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marker pair that appendStatType adds after the caller's pairs, and that the no-param and tag
     * calls pass alongside the key.
     */
    private static final String statTypeKey = "NStatType";
    private static final String statTypeValue = "1";

    public static boolean isPerformanceLogEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3785, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Statistics nlogStatistics = Statistics.INSTANCE;
        return nlogStatistics.enablePerformanceLog();
    }

    public static void init(Application application, TrackerSettings settings, String NLog_ID) {
        if (PatchProxy.proxy(new Object[]{application, settings, NLog_ID}, null, changeQuickRedirect, true, 3788, new Class[]{Application.class, TrackerSettings.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.init(application, settings, NLog_ID);
        ZybTracker.INSTANCE.init(application, settings);
        // From here on, StatisticsDelegate's events, fragment callbacks and isEnabled go to this
        // adapter.
        StatisticsDelegate.setListener(new StatisticsAdapter());
    }

    @Deprecated
    public static void onEvent(String key) {
        Statistics.INSTANCE.onNlogStatEventNoParam(key, statTypeKey, statTypeValue);
    }

    /**
     * An event with no params, as onEvent sends it.
     */
    public static void log(String key) {
        onEvent(key);
    }

    @Deprecated
    public static void onEventWithTag(String key, String tag) {
        Statistics.INSTANCE.onNlogStatEventWithTag(key, tag, statTypeKey, statTypeValue);
    }

    public static void logPerformanceEvent(String key, String tag, int weight) {
        if (PatchProxy.proxy(new Object[]{key, tag, new Integer(weight)}, null, changeQuickRedirect, true, 3791, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The weight decides whether this event is sent. When it is, the event goes through
        // onEventWithTag, so it also carries the NStatType pair.
        if (StatisticsUtils.enablePerformanceLog(weight)) {
            onEventWithTag(key, tag);
        }
    }

    @Deprecated
    public static void onTagEvent(String key, String tag) {
        Statistics.INSTANCE.onNlogStatEventWithTag(key, tag, statTypeKey, statTypeValue);
    }

    @Deprecated
    public static void onEventWithParams(String key, String... params) {
        // An invalid list drops the event without error in release builds. In debug builds an
        // odd-length list throws from checkParams instead.
        if (!checkParams(params)) {
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(key, appendStatType(params));
    }

    public static void onEventWithParamsIfEnabled(String key, int weight, String... params) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(weight), params}, null, changeQuickRedirect, true, 3792, new Class[]{String.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Validation runs before the weight check, so a malformed list throws in debug builds even
        // when the event would not be sent.
        if (!checkParams(params)) {
            return;
        }
        if (StatisticsUtils.enablePerformanceLog(weight)) {
            Statistics.INSTANCE.onNlogStatEvent(key, appendStatType(params));
        }
    }

    @Deprecated
    public static void onActionEvent(String key, Constants.ActionType actionType) {
        Statistics.INSTANCE.onNlogEvent(key, actionType);
    }

    @Deprecated
    public static void onActionEventWithParams(String key, Constants.ActionType actionType, String... params) {
        if (!checkParams(params)) {
            return;
        }
        // The parameters are passed exactly as given; no NStatType pair is added to action events.
        Statistics.INSTANCE.onNlogEvent(key, actionType, params);
    }

    private static String[] appendStatType(String... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 3803, new Class[]{String[].class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        try {
            // Copies the pairs and adds the marker pair at the end, for example ["page","home"]
            // becomes ["page","home","NStatType","1"].
            String[] newParams = new String[(params.length + 2)];
            System.arraycopy(params, 0, newParams, 0, params.length);
            newParams[params.length] = statTypeKey;
            newParams[params.length + 1] = statTypeValue;
            return newParams;
        } catch (Exception e) {
            // On failure, debug builds rethrow with the original message, while release builds
            // fall back to sending the caller's array unchanged.
            if (AppContext.isDebug()) {
                throw new RuntimeException(e.getMessage());
            }
            return params;
        }
    }

    public static boolean checkParams(String... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 3804, new Class[]{String[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (params == null) {
            return false;
        } else {
            // 参数按 key、value 成对排列，key 不能为 null
            int i = 0;
            // Steps two at a time, so only the keys at even indexes must be non-null and values
            // may be null. For example, ["k",null,null,"v"] fails when it reaches index 2.
            while (i < params.length) {
                if (params[i] != null) {
                    i += 2;
                } else {
                    return false;
                }
            }
            // An odd length such as ["k","v","x"] passes the key loop. It is then accepted in
            // release builds, with the extra key sent without a value, but rejected with an
            // exception in debug builds.
            if (params.length % 2 == 0 || !AppContext.isDebug()) {
                return true;
            }
            throw new IllegalArgumentException("params length must be an even number");
        }
    }

    public static void onResume(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 3805, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onResume(fragment);
    }

    public static void onResume(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3806, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onResume(context);
    }

    public static void onPause(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 3807, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onPause(fragment);
    }

    public static void onPause(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3808, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onPause(context);
    }
}
