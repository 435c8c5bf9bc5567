/*
 * Contract each collector follows: a type, start, stop and release lifecycle, and a running flag.
 */
package com.dradenor.yike.lib.performance.base;

public interface IPerformanceCollect {

    PerformanceType getType();

    void startMonitor();

    void stopMonitor();

    void release();

    boolean isRunning();

    /**
     * Collectors with no background monitor core keep this null default.
     */
    default public BaseMonitorCore getMonitorCore () {
        return null;
    }
}
