/*
 * Turns app foreground and background switches into performance events. startMonitor registers
 * this collector with the shared lifecycle observer, which calls onAppInBackground whenever the
 * state flips. addData wraps that state in an extension record and passes it to the data source
 * manager under the "performance" key.
 */
package com.dradenor.yike.lib.performance.appstate;

import com.dradenor.yike.lib.performance.DataSourceManager;
import com.dradenor.yike.lib.performance.EntracneRoomEnum;
import com.dradenor.yike.lib.performance.base.ActivityLifecycleObserver;
import com.dradenor.yike.lib.performance.base.BasePerformanceCollect;
import com.dradenor.yike.lib.performance.base.PerformanceType;
import com.dradenor.yike.lib.performance.ext.PerformanceExt;

public class AppStateCollect extends BasePerformanceCollect implements ActivityLifecycleObserver.OnAppInBackgroundListener {
    public PerformanceType getType() {
        return PerformanceType.APPSTATE;
    }

    /**
     * The observer skips listeners it already holds, so calling this more than once still gives
     * one callback per switch.
     */
    public void startMonitor() {
        ActivityLifecycleObserver.getInstance().addOnAppInBackgroundListener(this);
    }

    public void stopMonitor() {
        ActivityLifecycleObserver.getInstance().removeOnAppInBackgroundListener(this);
    }

    /**
     * Does the same unregistering as stopMonitor, so calling both is harmless.
     */
    public void release() {
        ActivityLifecycleObserver.getInstance().removeOnAppInBackgroundListener(this);
    }

    private void addData(boolean isBackground) {
        PerformanceExt ext = new PerformanceExt.Builder()
                .setEntracneRoomEnum(isBackground ? EntracneRoomEnum.BACKGROUD : EntracneRoomEnum.FORGROUND)
                .build();
        DataSourceManager.getInstance().addDataByEvent("performance", ext);
    }

    @Override
    public void onAppInBackground(boolean isBackground) {
        addData(isBackground);
    }
}
