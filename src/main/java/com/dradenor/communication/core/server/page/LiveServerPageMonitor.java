/*
 * Listens to activity lifecycle events in the application through one static instance and logs
 * only activity destruction. startMonitor calls stopMonitor before registering, so repeated starts
 * leave a single registration. stopMonitor unregisters the instance. Both methods are static
 * synchronized, so start and stop calls from different threads do not interleave.
 */
package com.dradenor.communication.core.server.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.communication.core.YKPocess;

public class LiveServerPageMonitor implements
        Application.ActivityLifecycleCallbacks{

    private static final String TAG = "YKProcess_main_page ";


    /**
     * The same instance is registered and unregistered, so unregistering removes exactly what was
     * added.
     */
    private static LiveServerPageMonitor mPageMonitor = new LiveServerPageMonitor();
    private static volatile boolean isInitLiveProcess = false;

    public static synchronized void startMonitor() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isInitLiveProcess = true;
        // Unregistering first keeps repeated startMonitor calls from adding the callback twice;
        // removing a callback that is not registered has no effect.
        stopMonitor();
        AppContext.getApplication()
                .registerActivityLifecycleCallbacks(mPageMonitor);
    }

    public static synchronized void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isInitLiveProcess = false;
        AppContext.getApplication()
                .unregisterActivityLifecycleCallbacks(mPageMonitor);
    }

    /**
     * The creation, start, resume, pause, stop and save-state callbacks are empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    /**
     * The only callback with a body; it logs the simple class name of each destroyed activity.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15770, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        YKPocess.L.e(TAG, "onActivityDestroyed："+
                activity.getClass().getSimpleName());
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
