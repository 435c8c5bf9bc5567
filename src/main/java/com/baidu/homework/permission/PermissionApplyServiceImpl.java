/*
 * Carries out permission requests for callers that reach it as a routed service. Runtime requests
 * go through AndLivePermission, and their callbacks are checked for null. The settings page opens
 * either for an activity result or with a lifecycle hook that runs an action when the user comes
 * back. The context comes from init, or from the app's global context when init has not run.
 */
package com.baidu.homework.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.permission.api.IPermissionApplyService;
import com.dradenor.livepermission.AndLivePermission;
import com.dradenor.permission.PermissionCheck;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Setting;

import java.util.List;

/**
 * The app's permission request service (ServiceFactory): runtime requests through
 * AndLivePermission, and the app's system settings page.
 */
public class PermissionApplyServiceImpl implements IPermissionApplyService {
    /**
     * Set by init and possibly still null, which context() covers.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    private Context context() {
        return context != null ? context : AppContext.getContext();
    }

    @Override
    public void startSystemSettingPageForResult(Activity activity, int requestCode) {
        PermissionCheck.launchSettingPage(activity, requestCode);
    }

    /** Opens the settings page; the action runs when one of the app's screens shows again. */
    @Override
    public void startSystemSettingPageForResult(final Setting.Action action) {
        // The application context is needed both to register lifecycle callbacks and to start the
        // page with no activity at hand.
        final Application app = (Application) context().getApplicationContext();
        // Registered before the page starts, so the next resume of any of this app's activities,
        // normally the screen the user comes back to, fires the action.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Unregistering first makes the action run once; later resumes do nothing.
                app.unregisterActivityLifecycleCallbacks(this);
                action.onAction();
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
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", app.getPackageName(), null));
        // NEW_TASK is required because the page is started from the application context and not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    @Override
    public void checkPermission(final Action<List<String>> successCallback, final Action<List<String>> errorCallback,
                                String... permissionGroup) {
        // Either callback may be null, and that outcome is then skipped. The granted or denied
        // list is passed on as received.
        AndLivePermission.with(context()).runtime().permission(permissionGroup)
                .onGranted(granted -> {
                    if (successCallback != null) {
                        successCallback.onAction(granted);
                    }
                })
                .onDenied(denied -> {
                    if (errorCallback != null) {
                        errorCallback.onAction(denied);
                    }
                })
                .start();
    }
}
