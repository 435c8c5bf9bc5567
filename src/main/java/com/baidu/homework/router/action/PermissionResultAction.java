/*
 * Provides the PermissionResultService entry point for permission outcomes; onPermissionResult has
 * an empty body, so every call returns with no effect.
 */
package com.baidu.homework.router.action;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.export.PermissionResultService;

public class PermissionResultAction implements PermissionResultService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onPermissionResult(Activity activity, String[] permissions, int requestCode, int grantResult) {
    }
}
