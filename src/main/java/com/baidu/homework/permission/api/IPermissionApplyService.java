/*
 * Declares a router service contract for opening the system settings page, either from an Activity
 * with a request code or through a Setting.Action, and for checking permission groups against
 * success and error callbacks that each receive a string list.
 */
package com.baidu.homework.permission.api;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Setting;
import com.dradenor.router.IServiceProvider;

import java.util.List;

public interface IPermissionApplyService extends IServiceProvider {
    void startSystemSettingPageForResult(Activity activity, int requestCode);

    void startSystemSettingPageForResult(Setting.Action builder);

    void checkPermission(Action<List<String>> successCallback, Action<List<String>> errorCallback, String... permissionGroup);
}
