/*
 * Sets up routing, then builds BaseApplication and fills its static cuid before running its
 * onCreate. Finally, it keeps BaseApplication's top activity current through activity lifecycle
 * callbacks. Low-memory calls are passed on to the same BaseApplication.
 */
package com.baidu.homework.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.homework.router.RouteRegistry;
import com.dradenor.infra.commoncore.appinfo.IBaseAppInfo;

/**
 * The application that the manifest names. It starts the router before anything can navigate,
 * then hands its start and low-memory calls to BaseApplication (which holds the rest of the
 * start-up back until the privacy tip is accepted).
 */
public class ZybApplication extends Application {
    private BaseApplication baseApplication;

    /**
     * The runtime permissions that the app asks for after the privacy tip is accepted.
     */
    public static String[] getRequiredPermissions() {
        // Returns a new array on every call, so a caller may change it freely.
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RouteRegistry.init(this);
        // The constructor runs before cuid is set and onCreate runs after it, so only onCreate
        // sees the default cuid.
        baseApplication = new BaseApplication(this);
        // No CUID SDK is at hand here: the cuid is the one the common core gives for an unknown
        // device (requests carry it in their headers, which take no null).
        BaseApplication.cuid = IBaseAppInfo.DEFAULT_CUID;
        baseApplication.onCreate();
        // BaseApplication's top activity: none yet, then the one last resumed.
        BaseApplication._setTopActivity(null);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Only a resume moves the top activity. Pausing or destroying it leaves the old
                // value in place until another activity resumes.
                BaseApplication._setTopActivity(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards after Application's own handling. baseApplication is set in onCreate, which the
        // platform runs before any low-memory call.
        baseApplication.onLowMemory();
    }
}
