/*
 * Answers permission questions for routed callers. The plain and strict checks hand
 * PermissionCheck the init context, or the app context when init never ran. The always-denied
 * check uses the activity now on top, because only an activity can tell whether a rationale would
 * be shown.
 */
package com.baidu.homework.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.dradenor.permission.PermissionCheck;

/**
 * The app's permission check service (ServiceFactory), over PermissionCheck with the context it
 * is started with.
 */
public class PermissionCheckServiceImpl implements IPermissionCheckService {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    private Context context() {
        return context != null ? context : AppContext.getContext();
    }

    @Override
    public boolean hasPermissions(String... permissions) {
        return PermissionCheck.hasPermissions(context(), permissions);
    }

    @Override
    public boolean strictCheck(String permission) {
        return PermissionCheck.strictCheck(context(), permission);
    }

    /**
     * A permission not held whose request the system no longer explains: the user chose "don't
     * ask again". That is known from the activity on top; without one, nothing counts as denied.
     */
    @Override
    public boolean hasAlwaysDeniedPermission(String... permissions) {
        Activity activity = AppContext.getCurrentActivity();
        // Before Android 6 permissions are granted at install, so none can be permanently denied.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : permissions) {
            // Returns true at the first permission that is both missing and shows no rationale; an
            // empty list gives false.
            if (!PermissionCheck.hasPermissions(activity, permission)
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
