/*
 * Measures main-thread busy time by installing a Printer on the main Looper, which calls println
 * with a ">>>>> Dispatching" line before each message and a "<<<<< Finished" line after it.
 * LooperPrinter adds each message's elapsed wall-clock milliseconds to mTimeMs. monitorData
 * publishes that total to PerformanceParamCache.mMainThreadTime, zeroes it and re-posts message
 * 4102 on the inherited mBaseHandler after the collection duration. startMonitor saves the
 * Looper's previous printer by reflection so that stopMonitor can restore it and clear pending
 * messages.
 */
package com.dradenor.yike.lib.performance.caton;

import android.os.Looper;
import android.util.Printer;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.lib.performance.PerformanceConstants;
import com.dradenor.yike.lib.performance.PerformanceParamCache;
import com.dradenor.yike.lib.performance.base.BaseMonitorCore;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CatonMonitorCore extends BaseMonitorCore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, Long> mCostMap = new ConcurrentHashMap<>();
    private CatonPerformanceCollect mCatonKit;
    /**
     * Printer that was on the main Looper before startMonitor; stays null if there was none or the
     * reflective read failed.
     */
    private Printer mDefaultPriter;
    private LooperPrinter mLooperPrinter;
    /**
     * Milliseconds of main-thread dispatch time summed since the last monitorData call.
     */
    private long mTimeMs;

    CatonMonitorCore(CatonPerformanceCollect apm) {
        this.mCatonKit = apm;
    }

    void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mLooperPrinter = new LooperPrinter(this);
        // The current printer must be read before setMessageLogging on the next line replaces it,
        // or the value saved for restoring would be this class's own LooperPrinter.
        getDefaultPriter(Looper.getMainLooper());
        Looper.getMainLooper().setMessageLogging(this.mLooperPrinter);
        // Posts message 4102, the same message monitorData re-posts to keep the collection cycle
        // going.
        this.mBaseHandler.sendEmptyMessage(4102);
    }

    private void getDefaultPriter(Looper looper) {
        if (PatchProxy.proxy(new Object[]{looper}, this, changeQuickRedirect, false, 20219, new Class[]{Looper.class}, Void.TYPE).isSupported || looper == null) {
            return;
        }
        try {
            // Keep the looper's original printer so it can be restored on stop
            Field declaredField = looper.getClass().getDeclaredField("mLogging");
            // mLogging is private in Looper; if the field is absent or access is refused, the
            // exception is caught and mDefaultPriter keeps its previous value.
            declaredField.setAccessible(true);
            this.mDefaultPriter = (Printer) declaredField.get(looper);
            DotLog.i(getTag(), "mDefaultPriter:" + this.mDefaultPriter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mLooperPrinter = null;
        // Restoring a null printer turns main-thread message logging off.
        Looper.getMainLooper().setMessageLogging(this.mDefaultPriter);
        // Clearing all pending messages, including 4102, stops any further publishing.
        this.mBaseHandler.removeCallbacksAndMessages(null);
    }

    void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20221, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopMonitor();
    }

    @Override
    public void monitorData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Publishes the window's total in milliseconds; the int cast truncates above
        // Integer.MAX_VALUE.
        PerformanceParamCache.mMainThreadTime = (int) this.mTimeMs;
        DotLog.v("Grammy", "mTimeSec = " + this.mTimeMs);
        this.mTimeMs = 0L;
        // Each window restarts here, so the next published value covers about one
        // DEFAULT_PERFORMACE_COLLECTION_DURATION of dispatching.
        this.mBaseHandler.sendEmptyMessageDelayed(4102, PerformanceConstants.DEFAULT_PERFORMACE_COLLECTION_DURATION);
    }

    @Override
    public String getTag() {
        return "CatonMonitorCore";
    }

    public static class LooperPrinter implements Printer {
        public static ChangeQuickRedirect changeQuickRedirect;
        long invokeStartTime;
        /**
         * Weak so that the printer left on the main Looper does not keep the core alive; once the
         * core is collected, println returns at once.
         */
        WeakReference<CatonMonitorCore> catonMonitorRf;

        public LooperPrinter(CatonMonitorCore catonMonitorCore) {
            this.catonMonitorRf = new WeakReference<>(catonMonitorCore);
        }

        @Override
        public void println(String log) {
            if (PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 20223, new Class[]{String.class}, Void.TYPE).isSupported || this.catonMonitorRf.get() == null) {
                return;
            }
            // Measure the time each main-thread message takes to dispatch
            if (log.startsWith(">>>>> Dispatching")) {
                this.invokeStartTime = System.currentTimeMillis();
            } else if (log.startsWith("<<<<< Finished")) {
                // Example: Dispatching logged at 1000 ms and Finished at 1016 ms adds 16 to
                // mTimeMs; a zero or negative difference, as after a wall-clock change, adds
                // nothing.
                long costTime = System.currentTimeMillis() - this.invokeStartTime;
                if (costTime > 0) {
                    // mTimeMs is written on the main thread without synchronization while
                    // monitorData reads it.
                    this.catonMonitorRf.get().mTimeMs += costTime;
                    AppContext.getTopClassName();
                }
            }
        }
    }
}
