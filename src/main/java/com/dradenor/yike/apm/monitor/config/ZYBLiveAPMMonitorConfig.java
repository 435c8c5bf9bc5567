/*
 * Default limits for the monitors plus a static heap-dump flag; the FD monitor's own starting
 * values of 500 descriptors and 10 samples equal DEFAULT_FD_THRESHOLD and DEFAULT_ACCUMULATE_TIME.
 */
package com.dradenor.yike.apm.monitor.config;

public class ZYBLiveAPMMonitorConfig {
    public static final int DEFAULT_ACCUMULATE_TIME = 10;
    public static final float DEFAULT_CPU_THRESHOLD = 90.0f;
    public static final int DEFAULT_FD_THRESHOLD = 500;
    public static final int DEFAULT_MEMORY_THRESHOLD = 500;
    public static final int DEFAULT_THREAD_THRESHOLD = 150;
    public static boolean dumpingHeap;
}
