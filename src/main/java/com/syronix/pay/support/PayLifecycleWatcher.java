/*
 * Watches activity lifecycle callbacks to learn when the user comes back to the app after leaving
 * it during a payment on channel 1121. onActivityPaused records whether the current PayManager
 * channel was 1121 at pause time. The next onActivityResumed reads that flag; if it is set and the
 * channel is still 1121, it asks PayManager to handle the contract result and then unregisters the
 * watcher. All of this runs through one shared static instance.
 */
package com.syronix.pay.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.homework.base.AppContext;
import com.syronix.pay.PayManager;

public class PayLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * The single watcher shared by every registration, so the paused flag lives in one place.
     */
    private static final PayLifecycleWatcher instance = new PayLifecycleWatcher();

    /**
     * Set or cleared on every pause, and read on the following resume.
     */
    private boolean paymentPaused = false;

    /**
     * Removing before adding keeps the shared instance from being registered twice, which would
     * deliver each callback to it twice.
     */
    public static void register() {
        AppContext.getApplication().unregisterActivityLifecycleCallbacks(instance);
        AppContext.getApplication().registerActivityLifecycleCallbacks(instance);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 1121 is the WeChat contract-signing channel
        if (paymentPaused && PayManager.getInstance().getPayChannel() == 1121) {
            // Handled once per registration: the watcher removes itself right after, so later
            // resumes do nothing until register() is called again.
            PayManager.getInstance().onWeixinContractResult();
            AppContext.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Any pause under a different channel clears the flag, so only a pause that happened while
        // channel 1121 was active can trigger the result check.
        if (PayManager.getInstance().getPayChannel() == 1121) {
            paymentPaused = true;
        } else {
            paymentPaused = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
