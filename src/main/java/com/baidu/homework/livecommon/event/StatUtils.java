/*
 * Reports stat events through NlogStatistics after merging their parameters into one flat
 * key/value array. sendStat first drops events when offline stats are disabled, unless
 * StatBlockList lists the name. buildParams then layers caller pairs, per-module params, common
 * params and app fields, with later layers overwriting earlier keys. When running in the live
 * process with the point whitelist enabled and the name whitelisted, the event is handed to the
 * main process on a worker thread, falling back to local reporting if that hand-off fails;
 * otherwise it is reported directly.
 */
package com.baidu.homework.livecommon.event;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.cache.offline.OfflineCache;
import com.baidu.homework.livecommon.event.process.PointWhiteList;
import com.baidu.homework.livecommon.event.process.ProcessPointData;
import com.baidu.homework.livecommon.thread.Task;
import com.baidu.homework.livecommon.thread.ThreadUtils;
import com.baidu.homework.livecommon.log.KeyValueBuilder;
import com.baidu.homework.livecommon.util.AppConfig;
import com.syronix.common.logger.TagLogger;
import com.dradenor.communication.core.YKPocess;

import java.util.HashMap;

public class StatUtils {

    public static String mvpModuleName = "mvp_module_name";
    public static String signInModuleName = "sing_in_module_name";
    public static String oralModuleName = "oral_module_name";
    public static String ssrModuleName = "ssr_module_name";
    public static TagLogger logger = new TagLogger("Stat", true);


    public static void sendStat(StatEvent statEvent, String... params) {
        // Defaults enableOut to true, so events sent through this overload are always printed to
        // the log.
        sendStat(statEvent, true, params);
    }

    public static void sendStat(StatEvent statEvent, boolean enableOut, String... params) {
        // Both conditions must hold to drop the event: a name in StatBlockList is sent even while
        // stats are disabled.
        if (!StatBlockList.isBlocked(statEvent.name) && OfflineCache.Companion.getInstance().isStatDisabled()) {
            logger.e("stat", "no stat:" + statEvent.name);
            return;
        }

        String[] combinedParams = buildParams(statEvent, params);
        // Logging runs when either the app is debuggable or the caller asked for output; it never
        // changes what is reported.
        printLog(LiveCommonManager.isDebuggable() || enableOut, statEvent, combinedParams);

        boolean liveProcess = YKPocess.isLiveProcess();
        boolean pointEnabled = PointWhiteList.isEnabled();
        // All three checks must pass to route via the main process; failing any one reports
        // directly on the calling thread.
        boolean point_process = liveProcess && pointEnabled &&
                PointWhiteList.isWhiteListed(statEvent.name);
        if (point_process) {
            // Send the point through the main process from a worker thread
            ThreadUtils.execute(new Task() {
                @Override
                public void doWork() {
                    Bundle bundle = ProcessPointData.sendPointToMain(statEvent.name, combinedParams);
                    // A null bundle, or a bundle whose remoteException flag is true, both lead to
                    // reporting from this process, so the event is still sent; a non-null bundle
                    // without the flag means the main process took it.
                    if (bundle == null) {
                        logger.e("EventUtil", "exception 没连上主进程");
                        NlogStatistics.onEventWithParams(statEvent.name, combinedParams);
                    } else {
                        logger.e("EventUtil", "子线程打点：" + statEvent.name);
                        if (bundle.getBoolean("remoteException")) {
                            logger.e("EventUtil", "独立进程创建没完成");
                            NlogStatistics.onEventWithParams(statEvent.name, combinedParams);
                        }
                    }
                }
            });
        } else {
            NlogStatistics.onEventWithParams(statEvent.name, combinedParams);
        }

    }

    /**
     * Keyed by StatEvent.module; each inner map is merged into every event of that module.
     */
    private static HashMap<String, HashMap<String, String>> moduleParams = new HashMap<>();

    /**
     * Builds the final pairs in overwrite order: caller pairs, then module params, then
     * commonParams, then plat, grade and zbkvc, which always win. For example a caller pair
     * ("grade","9") is replaced by the value from LiveCommonManager.getGrade().
     */
    private static String[] buildParams(StatEvent e, String... params) {
        HashMap<String, String> paramMap = new HashMap<>();

        // An odd-length params array is ignored as a whole: ("a","1","b") adds no caller pairs at
        // all, not even "a".
        if (params != null && params.length % 2 == 0) {
            for (int i = 0; i < params.length; i = i + 2) {
                paramMap.put(params[i], params[i + 1]);
            }
        }

        if (!TextUtils.isEmpty(e.module)) {
            HashMap<String, String> moduleParam = moduleParams.get(e.module);
            if (moduleParam != null) {
                paramMap.putAll(moduleParam);
            }
        }

        // Common keys overwrite both caller and module values with the same key.
        paramMap.putAll(commonParams);

        int grade = LiveCommonManager.getGrade();
        // plat is sent as an empty value when LiveCommonManager is not enabled, rather than being
        // left out.
        String platform = LiveCommonManager.isEnabled() ? AppConfig.getPlatform() : "";
        paramMap.put("plat", platform);
        paramMap.put("grade", grade + "");
        paramMap.put("zbkvc", LiveCommonManager.zbkVersion);
        return mapToArray(paramMap);
    }



    /**
     * Prints the event name, note and each key/value pair as one log line when enabled is true.
     */
    private static void printLog(boolean enabled, StatEvent statEvent, String... params) {
        if (!enabled) {
            return;
        }

        KeyValueBuilder builder = new KeyValueBuilder();
        builder.append("name", statEvent.name).append("note", statEvent.note);

        for (int i = 0; i < params.length; i = i + 2) {
            // Skips a trailing unpaired element; arrays from buildParams are always even because
            // mapToArray writes two slots per entry.
            if (i + 1 < params.length) {
                builder.append(params[i], params[i + 1]);
            }
        }
        logger.e("EventUtil", builder.build());
    }

    /**
     * Merged into every event after module params, so its entries override both caller and module
     * values.
     */
    private static HashMap<String, String> commonParams = new HashMap<>();

    /**
     * Flattens the map into alternating key, value slots sized 2 × map size, e.g. {plat=x,
     * grade=3} gives four elements; the pair order follows HashMap iteration, not insertion order.
     */
    private static String[] mapToArray(HashMap<String, String> map) {
        String[] ret = new String[map.size() * 2];
        int i = 0;
        for (String key : map.keySet()) {
            ret[i++] = key;
            ret[i++] = map.get(key);
        }
        return ret;
    }

}
