/*
 * Measures two intervals, T3 and T4, with the monotonic SystemClock.elapsedRealtime clock and
 * reports them to two statistics sinks. A start call stores a timestamp in a static field. The
 * matching stop call subtracts it and stores the result in a public elapsed field. It then logs an
 * Nlog event only when shouldReport passes, and sends a UBA report whenever isValidDuration
 * accepts the duration. Each stop must follow its start; an unset start is 0, so the duration
 * becomes the whole time since boot. Every method except isValidDuration first asks PatchProxy
 * whether a redirect handles the call, and returns early if so.
 */
package com.syronix.perf;

import android.os.SystemClock;

import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.uba.api.IUBAService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.router.ServiceFactory;

public class TimingReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    static long startT3;
    public static long elapsedT3;
    static long startT4;
    public static long elapsedT4;
    public static int timerFlag;
    public static long timerStartTime;
    public static long timerEndTime;

    public static void startT3Timer(boolean enable) {
        // With enable false the call does nothing, so any earlier startT3 value stays in place.
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14943, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || !enable) {
            return;
        }
        startT3 = SystemClock.elapsedRealtime();
    }

    public static void stopT3Timer(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14944, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || !enable) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - startT3;
        elapsedT3 = duration;
        // Nlog gets only a sampled subset, about one valid duration in five, while the UBA report
        // below takes every valid duration.
        if (shouldReport(duration)) {
            NlogStatistics.onEventWithParams("S_T3", new String[]{"du", String.valueOf(duration)});
        }
        if (isValidDuration(duration)) {
            IUBAService s = ServiceFactory.getService(IUBAService.class);
            if (s != null) {
                // S_T3 is always sent with level 1 and the duration as a decimal string, so 850 ms
                // gives "850".
                s.report("S_T3", 1, "" + duration);
            }
        }
    }

    public static void startT4Timer() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startT4 = SystemClock.elapsedRealtime();
    }

    public static void stopT4Timer(boolean used) {
        if (PatchProxy.proxy(new Object[]{new Byte(used ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14946, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - startT4;
        elapsedT4 = duration;
        // The used flag picks the Nlog event name: true gives S_T4_2, false gives S_T4_1.
        String eventName = used ? "S_T4_2" : "S_T4_1";
        if (shouldReport(duration)) {
            NlogStatistics.onEventWithParams(eventName, new String[]{"du", String.valueOf(duration)});
        }
        if (isValidDuration(duration)) {
            IUBAService s = ServiceFactory.getService(IUBAService.class);
            // The UBA report uses the single event S_T4 and marks the case as level 1 when not
            // used and level 2 when used.
            if (eventName == "S_T4_1") {
                if (s != null) {
                    s.report("S_T4", 1, "" + duration);
                }
            } else if (s != null) {
                s.report("S_T4", 2, "" + duration);
            }
        }
    }

    public static boolean shouldReport(long duration) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(duration)}, null, changeQuickRedirect, true, 14948, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The range check runs first, so an out-of-range duration is rejected without calling
        // isSampled.
        if (isValidDuration(duration) && isSampled()) {
            return true;
        }
        return false;
    }

    // Randomly samples about 20% of calls.
    public static boolean isSampled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14949, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Math.random() * 100.0d < 20.0d;
    }

    public static boolean isValidDuration(long duration) {
        // Both bounds are exclusive: 0 and 10000 ms are rejected, while 1 and 9999 ms are
        // accepted.
        return duration > 0 && duration < 10000;
    }
}
