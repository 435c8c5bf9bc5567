/*
 * Calls LogisticsCenter's register once per process for each of four generated table class names,
 * then starts ARouter. The static flag and the synchronized method keep the tables from being
 * registered twice, but ARouter.init still runs on every call.
 */
package com.baidu.homework.router;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

/**
 * Hands ARouter its route tables and starts it. On a device ARouter finds the tables by scanning
 * the app's dex files, or the arouter-auto-register build step writes their registration into
 * LogisticsCenter; with neither (a JVM host), this registers the same tables through the
 * LogisticsCenter entry that the build step calls. Runs once, before anything navigates.
 */
public final class RouteRegistry {
    private static final String TAG = "RouteRegistry";
    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app"};
    /**
     * Set even when registration failed, so a failure is logged once and not tried again.
     */
    private static boolean registered;

    private RouteRegistry() {
    }

    public static synchronized void init(Application application) {
        if (!registered) {
            try {
                // The method is not public, so it is looked up by name and made accessible; if the
                // library has no such method, the catch below handles it.
                Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                for (String table : TABLES) {
                    register.invoke(null, table);
                }
            } catch (ReflectiveOperationException e) {
                // The failure is logged and start-up goes on; the tables' routes are then missing
                // unless ARouter finds them by itself.
                Log.e(TAG, "route tables not registered", e);
            }
            registered = true;
        }
        ARouter.init(application);
    }
}
