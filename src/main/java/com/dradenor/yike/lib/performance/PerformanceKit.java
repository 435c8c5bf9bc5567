/*
 * Coordinates a set of performance collectors through one lazily created instance. init reads a
 * config that can turn on collection, performance upload and signal upload, each only when its
 * match value is 1. createKits builds the collectors by reflection into sKitMap, keyed by type. A
 * Handler on a background looper starts them one second later and also drives the repeating upload
 * timers. stopMonitor undoes all of this, and nearly every method first lets PatchProxy handle the
 * call and returns early when it reports isSupported.
 */
package com.dradenor.yike.lib.performance;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.KeyValueStore;
import com.syronix.common.logger.TagLogger;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.dot.DotManager;
import com.dradenor.yike.dot.DotUtils;
import com.dradenor.yike.lib.performance.base.ActivityLifecycleObserver;
import com.dradenor.yike.lib.performance.base.BaseMonitorCore;
import com.dradenor.yike.lib.performance.base.IPerformanceCollect;
import com.dradenor.yike.lib.performance.base.PerformanceType;
import com.dradenor.yike.lib.performance.config.ZbkApmConfig;
import com.dradenor.yike.lib.performance.utils.ThreadHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PerformanceKit {

    /**
     * Redirect consulted by each PatchProxy.proxy call in this class; while the proxy reports
     * isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in init only after the model check passes; stopMonitor skips unregistering the
     * observer while it is still null.
     */
    private Application mApp;
    private final String TAG = "PerformanceKit";
    private TagLogger logger = new TagLogger(TAG, true);

    /**
     * One collector per type, filled by createKits and emptied by reset. Only non-null collectors
     * are put, which lets the ConcurrentHashMap copies in startMonitor and stopMonitor accept
     * every entry.
     */
    private HashMap<PerformanceType, IPerformanceCollect> sKitMap = new HashMap<>();

    // 后台线程上的定时器，用于延迟启动采集和定时上报
    private static Handler mTimerHandler = new Handler(ThreadHelper.getBackgroundLooper());

    /**
     * Holder idiom: INSTANCE is constructed when getInstance first touches Holder, and class
     * loading guarantees this happens once.
     */
    public static class Holder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private static final PerformanceKit INSTANCE = new PerformanceKit();

        private Holder() {
        }
    }

    /**
     * Returns the patched result when PatchProxy supports the call, otherwise the single holder
     * instance.
     */
    public static PerformanceKit getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20181, new Class[0], PerformanceKit.class);
        if (result.isSupported) {
            return (PerformanceKit) result.result;
        }
        return Holder.INSTANCE;
    }

    /**
     * Models matched exactly against Build.MODEL for which init and stopMonitor return at once;
     * both letter cases are listed because HashSet lookup is case-sensitive.
     */
    private static Set<String> mModelSet = new HashSet<>();

    static {
        mModelSet.add("S5");
        mModelSet.add("s5");
    }

    private PerformanceKit() {
    }

    /**
     * Each switch below is honoured only when its match equals 1. Configured times overwrite
     * shared static defaults before the matching timer or collector uses them.
     */
    public void init(Application application, ZbkApmConfig zbkApmConfig) {
        if (PatchProxy.proxy(new Object[]{application, zbkApmConfig}, this, changeQuickRedirect, false, 20182, new Class[]{Application.class, ZbkApmConfig.class}, void.class).isSupported) {
            return;
        }
        if (mModelSet.contains(Build.MODEL)) {
            return;
        }

        long startTime = System.currentTimeMillis();
        mApp = application;
        DotLog.d(TAG, "init()========> startTime = " + startTime);

        // A null config ends init after mApp is set but before any collector, observer or timer
        // exists.
        if (zbkApmConfig == null) {
            DotLog.d(TAG, "zbkApmConfig is null~~");
            return;
        }

        if (zbkApmConfig.getPf() != null && zbkApmConfig.getPf().getMatch() == 1) { // 性能参数采集的开关
            // Written before createKits so collectors are created after the configured collection
            // duration is in place.
            PerformanceConstants.DEFAULT_PERFORMACE_COLLECTION_DURATION = zbkApmConfig.getPf().getTime();
            mApp.registerActivityLifecycleCallbacks(ActivityLifecycleObserver.getInstance());
            createKits();
            // The start runs one second later on the background looper, not on the calling thread.
            mTimerHandler.postDelayed(mStartMonitorRunnable, 1000);
        }

        if (zbkApmConfig.getUpload() != null && zbkApmConfig.getUpload().getPf() != null && zbkApmConfig.getUpload().getPf().getMatch() == 1) { // 性能参数上报的开关
            // The configured time is both the first delay and the upload interval; with 60000, the
            // first upload runs after 60 s and each run re-posts itself 60000 ms later.
            DotUtils.DEFAULT_UPLOAD_PERFORMANCE_DRUATION = zbkApmConfig.getUpload().getPf().getTime();
            mTimerHandler.postDelayed(mPfUploadRunnable, DotUtils.DEFAULT_UPLOAD_PERFORMANCE_DRUATION);
        }

        if (zbkApmConfig.getUpload() != null && zbkApmConfig.getUpload().getSignal() != null && zbkApmConfig.getUpload().getSignal().getMatch() == 1) { // 信令上报的开关
            DotUtils.DEFAULT_UPLOAD_SIGNAL_DRUATION = zbkApmConfig.getUpload().getSignal().getTime();
            mTimerHandler.postDelayed(mSignalUploadRunnable, DotUtils.DEFAULT_UPLOAD_SIGNAL_DRUATION);
        }

        if (zbkApmConfig.getLaggyMonitor() != null) {
            // Set only when the laggy-monitor section exists; otherwise the flag keeps its earlier
            // value, false by default.
            PerformanceParamCache.mLaggyMonitor = zbkApmConfig.getLaggyMonitor().getMatch() == 1;
        }
    }

    /**
     * Kept in a field so stopMonitor can cancel a still-pending start by identity through
     * removeCallbacks.
     */
    private Runnable mStartMonitorRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20193, new Class[0], void.class).isSupported) {
                return;
            }
            startMonitor();
        }
    };

    // 性能上报
    private Runnable mPfUploadRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20194, new Class[0], void.class).isSupported) {
                return;
            }
            DotLog.e(TAG, "PerformanceUpload timerUpload : " + System.currentTimeMillis());
            // A non-empty stored address replaces the built-in endpoint; null or empty falls back
            // to it, since TextUtils.isEmpty treats both as empty.
            String address = KeyValueStore.getGlobalString("dot_performance_upload_address");
            if(TextUtils.isEmpty(address)){
                DotManager.getInstance().timerUpload("performance", "https://logs.example/api/frontend/log/batch?logType=zbk_pf&authKey=YOUR_AUTH_KEY", DotUtils.DEFAULT_UPLOAD_PERFORMANCE_DRUATION);
            }else{
                DotLog.e(TAG, "性能上报地址为 : " + address);
                DotManager.getInstance().timerUpload("performance",address,DotUtils.DEFAULT_UPLOAD_PERFORMANCE_DRUATION);
            }
            // Re-posting this same Runnable makes the upload repeat; removeCallbacks in
            // stopMonitor ends the cycle.
            mTimerHandler.postDelayed(this, DotUtils.DEFAULT_UPLOAD_PERFORMANCE_DRUATION);
        }
    };

    // 信令打点上报
    private Runnable mSignalUploadRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20195, new Class[0], void.class).isSupported) {
                return;
            }
            DotLog.e(TAG, "SignalUpload timerUpload : " + System.currentTimeMillis());
            // Same address fallback as the performance upload, under its own stored key and signal
            // endpoint.
            String address = KeyValueStore.getGlobalString("dot_signal_upload_address");
            if(TextUtils.isEmpty(address)){
                DotManager.getInstance().timerUpload("signal", "https://logs.example/api/frontend/log/batch?logType=zbk_sign&authKey=YOUR_AUTH_KEY", DotUtils.DEFAULT_UPLOAD_SIGNAL_DRUATION);
            }else {
                DotLog.e(TAG, "信令上报地址为 : " + address);
                DotManager.getInstance().timerUpload("signal", address, DotUtils.DEFAULT_UPLOAD_SIGNAL_DRUATION);
            }
            // Repeats at the configured signal interval until stopMonitor removes it.
            mTimerHandler.postDelayed(this, DotUtils.DEFAULT_UPLOAD_SIGNAL_DRUATION);
        }
    };

    /**
     * Builds each class from CollectHelper.getCollectClass through its public no-argument
     * constructor. A null class is skipped, and a failing constructor is only logged, so the other
     * types are still created. Putting an existing type again replaces its entry.
     */
    private void createKits() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20183, new Class[0], void.class).isSupported) {
            return;
        }
        DotLog.i(TAG, "createKits()");
        Class cls;
        String name;
        Map<PerformanceType, Class<? extends IPerformanceCollect>> typeMap = CollectHelper.getCollectClass();

        for (PerformanceType type : typeMap.keySet()) {
            try {
                cls = typeMap.get(type);
                if (cls != null) {
                    IPerformanceCollect collector = (IPerformanceCollect) cls.getConstructor().newInstance();
                    name = type.name();
                    DotLog.d(TAG, "PerformanceKit: createKits, " + name + " is created");
                    logger.i(TAG, "PerformanceKit: createKits, " + name + " is created");
                    sKitMap.put(type, collector);
                }
            } catch (Exception e) {
                e.printStackTrace();
                logger.e(TAG, "PerformanceKit: createKits Exception！");
                DotLog.e(TAG, "PerformanceKit: createKits Exception！");
            }
        }
    }

    /**
     * Starts every created collector, then passes false to DotManager.stopUpload and
     * DataSourceManager.stopDot so uploading and dotting resume; stopMonitor passes true to the
     * same calls.
     */
    private void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20184, new Class[0], void.class).isSupported) {
            return;
        }
        Map<PerformanceType, IPerformanceCollect> temp = new ConcurrentHashMap<>();
        temp.putAll(sKitMap);
        for (IPerformanceCollect kit : temp.values()) {
            kit.startMonitor();
        }

        // 重新开启上报
        DotManager.getInstance().stopUpload(false);
        DataSourceManager.getInstance().stopDot(false); // 启动
    }

    /**
     * Steps run in order: stop collectors, cancel the pending start and both upload timers,
     * unregister the observer, stop uploads and dotting, then reset releases and clears
     * collectors. An exception is caught and printed, so the steps after it are skipped.
     */
    public void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20185, new Class[0], void.class).isSupported) {
            return;
        }

        if (mModelSet.contains(Build.MODEL)) {
            return;
        }

        try {
            Map<PerformanceType, IPerformanceCollect> temp = new ConcurrentHashMap<>();

            temp.putAll(sKitMap);
            for (IPerformanceCollect kit : temp.values()) {
                kit.stopMonitor();
            }
            mTimerHandler.removeCallbacks(mStartMonitorRunnable);
            mTimerHandler.removeCallbacks(mPfUploadRunnable);
            mTimerHandler.removeCallbacks(mSignalUploadRunnable);

            if (mApp != null) {
                mApp.unregisterActivityLifecycleCallbacks(ActivityLifecycleObserver.getInstance());
            }

            // 停止上报
            DotManager.getInstance().stopUpload(true);
            DataSourceManager.getInstance().stopDot(true);

            reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts only the collector for this type and does nothing when none was created; a null type
     * throws at type.name().
     */
    public void startMonitor(PerformanceType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 20186, new Class[]{PerformanceType.class}, void.class).isSupported) {
            return;
        }
        logger.i(TAG, type.name() + " startMonitor()");
        IPerformanceCollect collector = sKitMap.get(type);
        if (collector != null) {
            collector.startMonitor();
        }
    }

    /**
     * Stops only this type's collector, leaving timers, uploads and the other collectors running.
     */
    public void stopMonitor(PerformanceType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 20187, new Class[]{PerformanceType.class}, void.class).isSupported) {
            return;
        }
        logger.i(TAG, type.name() + " stopMonitor()");
        IPerformanceCollect collector = sKitMap.get(type);
        if (collector != null) {
            collector.stopMonitor();
        }
    }

    /**
     * Returns false for a type with no collector, including after reset has cleared the map.
     */
    public boolean isRunning(PerformanceType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 20188, new Class[]{PerformanceType.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        logger.i(TAG, type.name() + " isRunning()");
        IPerformanceCollect collector = sKitMap.get(type);
        if (collector != null) {
            return collector.isRunning();
        }
        return false;
    }

    /**
     * Runs reset, then releases ThreadHelper, whose looper backs mTimerHandler.
     */
    private void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20189, new Class[0], void.class).isSupported) {
            return;
        }
        logger.i(TAG, "release()");
        reset();
        ThreadHelper.release();
    }

    /**
     * Each collector is released before the map is cleared, so a later createKits starts from an
     * empty map.
     */
    private void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20190, new Class[0], void.class).isSupported) {
            return;
        }
        logger.i(TAG, "reset()");
        for (IPerformanceCollect collector : sKitMap.values()) {
            collector.release();
        }
        sKitMap.clear();
    }

    /**
     * Reads one value on demand. If no collectors exist yet, it builds them without starting them,
     * then asks that type's monitor core for executeOnly. It returns 0 when the type has no
     * collector, the core is null, or any exception occurs, so a real reading of 0 looks the same
     * as a failure.
     */
    public float getPerformanceType(PerformanceType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 20191, new Class[]{PerformanceType.class}, float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        if (sKitMap == null) {
            return 0;
        }

        // 采集器尚未创建时，先创建后再取值
        if (sKitMap.size() == 0) {
            createKits();
        }

        try {
            IPerformanceCollect collector = sKitMap.get(type);
            if (collector == null) {
                return 0;
            } else {
                BaseMonitorCore baseMonitorCore = collector.getMonitorCore();
                if (baseMonitorCore != null) {
                    return baseMonitorCore.executeOnly();
                } else {
                    return 0;
                }
            }
        } catch (Exception e) {
            logger.e(TAG, "获取性能数据失败" + e.getMessage());
            return 0;
        }
    }
}
