/*
 * Registers a global callback on SubProcessPermission that carries out each permission check with
 * an AndLivePermission runtime request. The two onPermissionCheck overloads build the same request
 * for the given permission names. One forwards results to Action callbacks and the other to
 * CallBack callbacks. The granted or denied list from the request goes to the matching caller
 * callback, and a null callback simply drops its result.
 */
package com.baidu.homework.base;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.SubProcessPermission;
import com.dradenor.livepermission.PermissionAction;
import com.dradenor.livepermission.AndLivePermission;
import com.dradenor.permission.CallBack;
import com.dradenor.permission.ISubProcessPermissionCheckCallback;

import java.util.List;

public class PermissionHelper {
    /**
     * Installs a new anonymous callback each time it is called; nothing here guards against
     * repeated calls.
     */
    public static void setupPermissionCallback() {
        SubProcessPermission.setCheckCallback(new ISubProcessPermissionCheckCallback() {
            @Override
            public void onPermissionCheck(Context context, final Action<List<String>> onGranted, final Action<List<String>> onDenied, String... permissions) {
                // The varargs permission names go straight into the runtime request. start()
                // launches it, and one of the two PermissionAction bodies handles the result.
                AndLivePermission.with(context).runtime().permission(permissions).onGranted(new PermissionAction<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The caller may pass null for either callback; in that case the granted
                        // list is discarded.
                        if (onGranted != null) {
                            onGranted.onAction(permissions);
                        }
                    }
                }).onDenied(new PermissionAction<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Same null guard for the denied path, so a caller interested only in
                        // grants can omit onDenied.
                        if (onDenied != null) {
                            onDenied.onAction(permissions);
                        }
                    }
                }).start();
            }

            @Override
            public void onPermissionCheck(Context context, final CallBack<List<String>> onGranted, final CallBack<List<String>> onDenied, String... permissions) {
                // Mirrors the Action overload above, differing only in calling CallBack.call
                // instead of Action.onAction.
                AndLivePermission.with(context).runtime().permission(permissions).onGranted(new PermissionAction<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (onGranted != null) {
                            onGranted.call(permissions);
                        }
                    }
                }).onDenied(new PermissionAction<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (onDenied != null) {
                            onDenied.call(permissions);
                        }
                    }
                }).start();
            }
        });
    }
}
