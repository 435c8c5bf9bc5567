/*
 * All state sits in one static map guarded by the class lock. Each entry holds a start time from
 * elapsedRealtime, or -1 once reported.
 */
package com.syronix.plugin.common;

import android.os.SystemClock;

import com.baidu.homework.common.stat.NlogStatistics;
import com.syronix.plugin.model.H5PluginData;

import java.util.HashMap;
import java.util.Map;

/**
 * Load timing of plugin pages: the start of each (url, pid) is kept when it begins to load, and
 * its first finish sends "H5_PLUGIN_LOAD" with the cost; a page that already reported is left out
 * until clearStatTempParam.
 */
public class PluginCommonParams {
    private static final Map<String, Long> loadStarts = new HashMap<>();

    private static String key(String h5Urls, int pid) {
        // For example, pid 3 with page.html gives 3|page.html.
        return pid + "|" + h5Urls;
    }

    public static synchronized void statLoadWithFilter(String h5Urls, int pid, H5PluginData data) {
        String key = key(h5Urls, pid);
        // A repeated start for the same key keeps the first time, so cost covers every reload
        // before the finish.
        if (!loadStarts.containsKey(key)) {
            loadStarts.put(key, SystemClock.elapsedRealtime());
        }
    }

    public static synchronized void statFinishWithFilter(String h5Urls, int pid, boolean isReceivedError, H5PluginData data) {
        Long start = loadStarts.get(key(h5Urls, pid));
        if (start == null || start < 0) {
            return;
        }
        // Marking -1 instead of removing keeps later starts from re-arming the key. Example: start
        // at 1000 and finish at 1450 send cost 450.
        loadStarts.put(key(h5Urls, pid), -1L);
        NlogStatistics.onEventWithParams("H5_PLUGIN_LOAD", new String[]{"url", h5Urls, "pid", "" + pid,
                "cost", "" + (SystemClock.elapsedRealtime() - start), "error", isReceivedError ? "1" : "0"});
    }

    public static synchronized void clearStatTempParam() {
        loadStarts.clear();
    }
}
