/*
 * Counts this process's open file descriptors by listing /proc/<pid>/fd on every getReport. When a
 * remote heavy-stack switch is on and the count stays at or above a threshold for enough
 * consecutive samples, it posts a task to a background handler. That task writes the count and a
 * per-target breakdown to the log. launch reads the switch settings, so samples taken before it
 * use the built-in defaults with logging off.
 */
package com.dradenor.yike.apm.monitor.core;

import android.os.Handler;
import android.os.Process;
import android.system.Os;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.gate.Arc;
import com.dradenor.yike.apm.datamodel.ZYBLiveAPMSwitchModel;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.datamodel.manager.ZYBLiveAPMConfigManager;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfFDModel;
import com.dradenor.yike.apm.util.ZYBLiveAPMThreadHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZYBLiveAPMEyeOfFD extends ZYBLiveAPMBaseEye {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of consecutive over-threshold samples needed before details are logged.
     */
    private int mCollectCountThreshold;
    private Handler mHandler;
    private boolean isHeavyStackOpen = false;
    private int mFDCountThreshold = 500;
    /**
     * Run length of consecutive samples at or above mFDCountThreshold, reset by any lower sample
     * or after a log is posted.
     */
    private volatile int mAccumulateTime = 0;
    private ZYBLiveAPMEyeOfFDModel mFDModel = new ZYBLiveAPMEyeOfFDModel();

    public ZYBLiveAPMEyeOfFD() {
        // Logging runs on this looper's thread, so the readlink calls in createDetails stay off
        // the thread that samples.
        this.mHandler = new Handler(ZYBLiveAPMThreadHelper.getWoodpeckerLooper());
        this.mCollectCountThreshold = 10;
    }

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19357, new Class[0], ZYBLiveAPMBaseModel.class);
        return proxy.isSupported ? (ZYBLiveAPMBaseModel) proxy.result : getFdReport();
    }

    @Override
    public void launch() {
        // Without a switch config the defaults stay: logging off, threshold 500, 10 samples.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19353, new Class[0], Void.TYPE).isSupported || ZYBLiveAPMConfigManager.getInstance().getSwitchConfig() == null) {
            return;
        }
        ZYBLiveAPMSwitchModel.ZYBLiveAPMHeavyStackSwitchItem heavyStack = ZYBLiveAPMConfigManager.getInstance().getSwitchConfig().heavy_stack;
        if (heavyStack != null) {
            boolean heavyStackOpen = true;
            // Only a match value of exactly 1 turns logging on.
            if (heavyStack.match != 1) {
                heavyStackOpen = false;
            }
            this.isHeavyStackOpen = heavyStackOpen;
            // Values are taken as they come, so an fd threshold of 0 makes every sample count
            // toward a log.
            this.mFDCountThreshold = heavyStack.fd;
            this.mCollectCountThreshold = heavyStack.collect_count;
        }
    }

    @Override
    public void prepareForLaunch() {
    }

    @Override
    public void stop() {
    }

    public ZYBLiveAPMEyeOfFDModel getFdReport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19354, new Class[0], ZYBLiveAPMEyeOfFDModel.class);
        if (proxy.isSupported) {
            return (ZYBLiveAPMEyeOfFDModel) proxy.result;
        }
        this.mFDModel.fdCount = monitorFDCount();
        return this.mFDModel;
    }

    private int monitorFDCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19355, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Each entry in this directory is one open descriptor; listFiles returns null if the
        // directory can't be read, and that is reported as 0.
        File[] fdFiles = new File("/proc/" + Process.myPid() + "/fd").listFiles();
        if (fdFiles != null && fdFiles.length > 0) {
            int fdCount = fdFiles.length;
            if (this.isHeavyStackOpen) {
                // With threshold 500 and collect count 10, ten samples in a row at 500 or more
                // post one log, and a single sample below 500 starts the run again.
                if (fdCount >= this.mFDCountThreshold) {
                    this.mAccumulateTime++;
                } else {
                    this.mAccumulateTime = 0;
                }
                if (this.mAccumulateTime >= this.mCollectCountThreshold) {
                    // Reset before posting, so the next log needs another full run of samples.
                    this.mAccumulateTime = 0;
                    this.mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19359, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The count and file list are captured from this sample, so the log
                            // describes it even if descriptors change before the task runs.
                            Arc.writeLogWithType("heavy_stack", 4, "fdCount", "fdCount = [" + fdCount + "]", "", "", "");
                            Arc.writeLogWithType("heavy_stack", 4, "fdDetail", "fdDetail = " + ZYBLiveAPMEyeOfFD.this.createDetails(fdFiles).toString(), "", "", "");
                        }
                    });
                }
            }
            return fdCount;
        }
        return 0;
    }

    /**
     * Groups descriptor entries by the target their symlink resolves to and counts each group,
     * plus a "count" key with the total, or returns null on a JSON error.
     */
    private JSONObject createDetails(File[] files) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{files}, this, changeQuickRedirect, false, 19356, new Class[]{File[].class}, JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        try {
            Map<String, Integer> counts = new HashMap<>();
            int length = files.length;
            int i = 0;
            while (i < length) {
                File file = files[i];
                i++;
                String absolutePath = file.getAbsolutePath();
                // Entries whose link can't be read fall into this one bucket instead of aborting
                // the loop.
                String target = "unkown";
                try {
                    target = Os.readlink(absolutePath);
                } catch (Exception unused) {
                }
                // For example, three descriptors linking to the same socket end up as that target
                // with value 3.
                if (counts.containsKey(target)) {
                    Integer num = counts.get(target);
                    counts.put(target, Integer.valueOf((num == null ? 0 : num.intValue()) + 1));
                } else {
                    counts.put(target, 1);
                }
            }
            JSONObject details = new JSONObject();
            details.put("count", length);
            Iterator<String> it = counts.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                Integer count = counts.get(key);
                if (count == null) {
                    count = 0;
                }
                details.put(key, count);
            }
            return details;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.FD;
    }

    @Override
    public String getTag() {
        return "ZYBLiveAPMEyeOfFD";
    }
}
