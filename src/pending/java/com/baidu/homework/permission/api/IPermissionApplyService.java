package com.baidu.homework.permission.api;

import android.app.Activity;

import com.yanzhenjie.permission.a_2;
import com.yanzhenjie.permission.f_2;
import com.dradenor.router.IServiceProvider;

import java.util.List;

/**
 * Routed service that opens the system permission settings page and checks runtime permission
 * groups; callbacks receive the permission names involved.
 */
public interface IPermissionApplyService extends IServiceProvider {
    void startSystemSettingPageForResult(Activity activity, int requestCode);

    void startSystemSettingPageForResult(f_2.a builder);

    /**
     * Each callback is typed over the list of permission names; permissionGroup is variadic, so
     * several groups can be checked in one call.
     */
    void checkPermission(a_2<List<String>> successCallback, a_2<List<String>> errorCallback, String... permissionGroup);
}
