/*
 * Watches activity lifecycle events across the application through one shared callback instance.
 * LiveProcessService registers it in onCreate and removes it in onDestroy. Only activity
 * destruction is acted on, by logging the activity's simple class name; the other callbacks are
 * empty.
 */
package com.dradenor.communication.core.client.page;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.communication.core.YKPocess;

public class LiveClientPageMonitor implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "YKProcess_live_page ";

    /**
     * The same instance is passed to register and to unregister, so the Application can match and
     * remove it.
     */
    private static LiveClientPageMonitor mPageMonitor = new LiveClientPageMonitor();

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized void startMonitor(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15725, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unregistering first stops repeated startMonitor calls from adding the callback twice,
        // which would log each destruction twice. Both methods lock on the class, so a start and a
        // stop cannot interleave.
        stopMonitor();
        AppContext.getApplication().registerActivityLifecycleCallbacks(mPageMonitor);
    }

    public static synchronized void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppContext.getApplication().unregisterActivityLifecycleCallbacks(mPageMonitor);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {

        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15727, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        YKPocess.L.e(TAG, "onActivityDestroyed\uff1a" + activity.getClass().getSimpleName());
    }
}
