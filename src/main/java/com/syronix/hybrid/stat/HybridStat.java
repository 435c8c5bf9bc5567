/*
 * Pairs timestamp() with cost(start) to measure elapsed milliseconds on a monotonic clock that
 * keeps counting in deep sleep, so wall-clock changes don't skew it.
 */
package com.syronix.hybrid.stat;

import android.os.SystemClock;

/**
 * Times what the hybrid pages ask of the app: a start mark and the milliseconds since it.
 */
public class HybridStat {

    private HybridStat() {
    }

    public static long timestamp() {
        return SystemClock.elapsedRealtime();
    }

    public static long cost(long start) {
        return SystemClock.elapsedRealtime() - start;
    }
}
