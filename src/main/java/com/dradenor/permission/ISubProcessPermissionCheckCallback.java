/*
 * Pluggable permission check with two overloads that differ only in callback type: the library's
 * Action or this package's CallBack. Each callback receives the granted or denied permission list.
 */
package com.dradenor.permission;

import android.content.Context;

import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * 在其他进程中申请权限时执行的检查, 由应用提供 (PermissionHelper)
 */
public interface ISubProcessPermissionCheckCallback {
    void onPermissionCheck(Context context, Action<List<String>> onGranted, Action<List<String>> onDenied,
                           String... permissions);

    void onPermissionCheck(Context context, CallBack<List<String>> onGranted, CallBack<List<String>> onDenied,
                           String... permissions);
}
