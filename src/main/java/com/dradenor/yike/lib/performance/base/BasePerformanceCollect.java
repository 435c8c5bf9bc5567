/*
 * Keeps the running flag for collectors and registers the shared low-power receiver on start, then
 * unregisters it on release.
 */
package com.dradenor.yike.lib.performance.base;

import com.dradenor.yike.lib.performance.battery.LowPowerCollect;

public abstract class BasePerformanceCollect implements IPerformanceCollect{
    private boolean isRunning;
    @Override
    public void startMonitor() {
        isRunning = true;
        LowPowerCollect.registerLowPowerReceiver();
    }

    @Override
    public void stopMonitor() {
        isRunning = false;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void release() {
        // Unlike stopMonitor, release also unregisters the low-power receiver.
        isRunning = false;
        LowPowerCollect.unRegisterLowPowerReceiver();
    }
}
