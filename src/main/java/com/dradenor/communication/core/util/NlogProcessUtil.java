/*
 * Reports monitoring events for the live process. stat turns caller key/value varargs into a flat
 * key, value array and adds the monitor activity's foreground count, activity name and exit tag.
 * It sends that array to NlogStat, then logs the same pairs along with the current process name.
 * processParams builds a map and generateParamsFromMap flattens it back into an array. Every
 * method first asks PatchProxy whether a loaded patch replaces it, and returns that result early
 * if so.
 */
package com.dradenor.communication.core.util;

import com.dradenor.privacy.ContextHolder;
import com.baidu.homework.common.nlog.NlogStat;
import com.baidu.homework.common.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.transact.impl.MonitorLiveActivity;

import java.util.HashMap;
import java.util.Iterator;

public class NlogProcessUtil {

    /**
     * 活体被拉起的统计
     */
    public static final String YK_MAIN_MONITOR_LIVE_START = "YK_MAIN_MONITOR_LIVE_START";
    /**
     * 和活体连接成功
     */
    public static final String YK_MAIN_MONITOR_LIVE_CONNECTED = "YK_MAIN_MONITOR_LIVE_CONNECTED";
    /**
     * 活体意外终止的统计
     */
    public static final String YK_MAIN_MONITOR_LIVE_BREAK = "YK_MAIN_MONITOR_LIVE_BREAK";
    /**
     * 活体死亡的统计
     */
    public static final String YK_MAIN_MONITOR_LIVE_DIS = "YK_MAIN_MONITOR_LIVE_DIS";
    /**
     * 活体binder死亡统计
     */
    public static final String YK_MAIN_MONITOR_LIVE_BINDER_DIE = "YK_MAIN_MONITOR_LIVE_BINDER_DIE";

    /**
     * Patch hook passed to each PatchProxy.proxy call below; when a call reports isSupported, the
     * method returns the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void stat(String noteName, String... params) {
        if (PatchProxy.proxy(new Object[]{noteName, params}, null, changeQuickRedirect, true, 15794, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Pairs pass through a HashMap, so the order sent out follows map iteration, not the
        // caller's order.
        String[] formatParams = processParams(params);
        NlogStat.stat(noteName, formatParams);
        logStat(noteName, formatParams);
    }

    private static void logStat(String noteName, String... params) {
        if (PatchProxy.proxy(new Object[]{noteName, params}, null, changeQuickRedirect, true, 15795, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("noteName:").append(noteName).append(" ");
        stringBuffer.append("params:");
        // Steps two at a time so params[i] is a key and params[i + 1] its value, skipping a
        // trailing unpaired element; for noteName X and params {"A","1"} the text is "noteName:X
        // params:A:1 ".
        for (int i = 0; i < params.length; i = i + 2) {
            if (i + 1 < params.length) {
                stringBuffer.append(params[i]).append(":").append(params[i + 1]).append(" ");
            }
        }
        YKPocess.L.e("NlogProcessUtil", "当前进程：" + getProcessName() + " " + stringBuffer.toString());
    }

    public static String[] processParams(String... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 15796, new Class[]{String[].class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        HashMap<String, String> map = new HashMap<>();
        // Caller pairs are used only when their count is even: an odd count such as {"a","1","b"}
        // drops all of them, and null means no pairs. A repeated key keeps its last value.
        if (params != null && params.length % 2 == 0) {
            for (int i = 0; i < params.length; i = i + 2) {
                map.put(params[i], params[i + 1]);
            }
        }
        // Put after the caller pairs, so these three keys override caller values with the same
        // names; a null actName is sent as the text "null" through the string concatenation.
        map.put("FOREGROUND_COUNT", MonitorLiveActivity.foregroundCount + "");
        map.put("ACTIVITY_NAME", MonitorLiveActivity.actName + "");
        map.put("NORMAL_EXIT", MonitorLiveActivity.normalExitTag);

        return generateParamsFromMap(map);
    }

    public static String[] processParams(HashMap<String, String> map, String... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, params}, null, changeQuickRedirect, true, 15797, new Class[]{HashMap.class, String[].class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        HashMap<String, String> newMap = new HashMap<>();
        if (params != null && params.length % 2 == 0) {
            for (int i = 0; i < params.length; i = i + 2) {
                newMap.put(params[i], params[i + 1]);
            }
        }
        // Entries of map are added last and override caller pairs with equal keys; unlike the
        // varargs overload, no monitor keys are added.
        newMap.putAll(map);
        return generateParamsFromMap(newMap);
    }

    private static String[] generateParamsFromMap(HashMap<String, String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 15798, new Class[]{HashMap.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        int index = 0;
        // Two slots per entry, filled key then value, so a three-entry map gives a six-element
        // array.
        String[] newParams = new String[map.size() * 2];
        for (Iterator<String> it = map.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            newParams[index] = key;
            index++;
            newParams[index] = map.get(key);
            index++;
        }
        return newParams;
    }

    public static String getProcessName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15799, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ProcessUtils.getProcessName(ContextHolder.getContext());
    }
}
