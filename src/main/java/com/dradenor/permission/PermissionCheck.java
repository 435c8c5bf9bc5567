/*
 * Static permission helpers: an asynchronous request through AndLivePermission, synchronous grant
 * checks, a check that also consults AppOps, and a jump to the app's settings page. A null
 * callback passed to the request is skipped, so a caller may listen for only one outcome.
 */
package com.dradenor.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import com.dradenor.livepermission.AndLivePermission;
import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * 权限检查与申请
 */
public class PermissionCheck {

    /**
     * 申请权限: 全部授予时回调 onGranted, 否则以被拒绝的权限回调 onDenied
     */
    public static void checkPermission(Context context, final Action<List<String>> onGranted,
                                       final Action<List<String>> onDenied, String... permissions) {
        AndLivePermission.with(context).runtime().permission(permissions)
                .onGranted(granted -> {
                    if (onGranted != null) {
                        onGranted.onAction(granted);
                    }
                })
                .onDenied(denied -> {
                    if (onDenied != null) {
                        onDenied.onAction(denied);
                    }
                })
                .start();
    }

    /**
     * 全部权限均已授予
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23 permissions are granted at install, so every check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // An empty permission list returns true.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 除运行时授权外, 还要求系统的 AppOps 未禁止该权限
     */
    public static boolean strictCheck(Context context, String permission) {
        if (!hasPermissions(context, permission)) {
            return false;
        }
        // AppOpsManager.permissionToOp needs API 23, hence the second version guard.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String op = AppOpsManager.permissionToOp(permission);
        // Permissions with no matching op rely on the runtime grant alone.
        if (op == null) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // A missing AppOps service counts as allowed. Any mode other than MODE_ALLOWED, such as
        // ignored or default, fails the check.
        return appOps == null || appOps.checkOpNoThrow(op, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void launchSettingPage(Activity activity, int requestCode) {
        // Opens this package's details screen; the result comes back to the activity's
        // onActivityResult with requestCode.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
