/*
 * Counts the current process's open file descriptors by listing /proc/<pid>/fd, publishes the
 * count to PerformanceParamCache.mFdCount and keeps the highest count seen in mMaxNum.
 * startMonitor posts message 4097 to the base handler right away, and monitorData posts the same
 * message again after the collection interval. Sampling therefore repeats until stopMonitor clears
 * the handler. createDetails turns a descriptor listing into a JSON breakdown grouped by link
 * target.
 */
package com.dradenor.yike.lib.performance.fd;

import android.system.ErrnoException;
import android.system.Os;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.lib.performance.PerformanceConstants;
import com.dradenor.yike.lib.performance.PerformanceParamCache;
import com.dradenor.yike.lib.performance.base.BaseMonitorCore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FDMonitorCore extends BaseMonitorCore {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Peak descriptor count; monitorData only ever raises it and nothing here resets it.
     */
    private int mMaxNum;
    private final FDPerformanceCollect mFDKit;

    FDMonitorCore(FDPerformanceCollect kit){
        this.mFDKit = kit;
    }

    public void startMonitor() {
        // When a Robust patch handles this call, isSupported is true and the original body is
        // skipped; the same check opens every method below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts the loop; every later sample is scheduled by monitorData itself.
        mBaseHandler.sendEmptyMessage(4097);
    }

    public void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null token removes all of this handler's pending callbacks and messages, which breaks
        // the re-posting loop.
        mBaseHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Example: two descriptors linking to /dev/null and one to another path give
     * {"count":3,"/dev/null":2,"<that path>":1}.
     */
    private JSONObject createDetails(File[] files) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{files}, this, changeQuickRedirect, false, 20254, new Class[]{File[].class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }

        Map<String, Integer> map = new HashMap<String, Integer>();
        int fdCount = files.length;
        for (int i = 0; i < fdCount; ++i) {
            File file = files[i];
            String result;
            try {
                // Each entry under /proc/<pid>/fd is a symlink to whatever the descriptor refers
                // to, so readlink yields the target's name.
                result = Os.readlink(file.getAbsolutePath());
            } catch (ErrnoException e) {
                e.printStackTrace();
                // When readlink fails, the descriptor is still counted under this fixed key, so
                // the per-key totals add up to fdCount.
                result = "unkown";
            }
            // Repeated targets bump the existing counter instead of adding a new key.
            if (map.containsKey(result)) {
                Integer value = map.get(result);
                map.put(result, (value == null ? 1 : (value + 1)));
            } else {
                map.put(result, 1);
            }
        }
        // "count" plus one entry per link target with the number of descriptors pointing to it
        JSONObject details = new JSONObject();
        details.put("count", fdCount);
        for (String key : map.keySet()) {
            Integer value = map.get(key);
            details.put(key, (value == null ? 0 : value));
        }
        return details;
    }

    @Override
    public void monitorData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20255, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // listFiles returns null when the directory can't be read; then nothing is published and
        // no next sample is scheduled.
        File[] files = new File("/proc/" + android.os.Process.myPid() + "/fd").listFiles();
        if (files == null) {
            return;
        }
        int m = files.length;
        int fdCount = m;
        // Only a non-empty listing updates the peak and the cache and schedules the next sample;
        // an empty one leaves the loop stopped until startMonitor posts again.
        if (m > 0) {
            if (fdCount > mMaxNum) {
                mMaxNum = fdCount;
            }

            PerformanceParamCache.mFdCount = fdCount;
            mBaseHandler.sendEmptyMessageDelayed(4097, PerformanceConstants.DEFAULT_PERFORMACE_COLLECTION_DURATION);
        }
    }

    @Override
    public String getTag() {
        return "FDMonitorCore";
    }

}
