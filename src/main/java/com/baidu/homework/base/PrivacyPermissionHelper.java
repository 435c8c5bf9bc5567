/*
 * Gates start-up on the privacy notice and on runtime permissions, backed by persisted flags.
 * showPrivacyTip turns the notice's lifecycle callbacks into the caller's accepted callback and
 * ends the process when the notice is dismissed. requestPermissions asks the permission-apply
 * service. After either outcome, checkAlwaysDeniedPermissions records whether a listed permission
 * is permanently denied before the caller's callback runs. needShowPrivacyTip decides from stored
 * consent flags whether the notice is still needed.
 */
package com.baidu.homework.base;

import android.app.Activity;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.DateRangeUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.permission.api.IPermissionApplyService;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.baidu.homework.privacypermissions.PrivacyPermissionTip;
import com.syronix.common.datastorage.DataStorage;
import com.dradenor.permission.ICallBack;
import com.dradenor.router.ServiceFactory;

import java.util.List;

public   class PrivacyPermissionHelper {

    /**
     * Filled once, when the class loads, from the application's required-permission list.
     */
    public static String[] permissions = ZybApplication.getRequiredPermissions();

    public static void showPrivacyTip(Activity activity, ICallBack accepted, ICallBack rejected) {
        // Every path except dismissal ends in accepted.call(). onFirstLaunch goes through
        // onFirstLaunchDone, so both first-launch events act alike.
        PrivacyPermissionTip.showPrivacyTip(activity, null, new PrivacyPermissionTip.EmptyPrivacyCallback() {
            @Override
            public void onPrivacyInitialized(boolean isAgreed) {
                super.onPrivacyInitialized(isAgreed);
                if (isAgreed) {
                    accepted.call();
                }
            }

            @Override
            public void onShow() {
                accepted.call();
            }

            @Override
            public void onNotFirstLaunch() {
                accepted.call();
            }

            @Override
            public void onFirstLaunch() {
                onFirstLaunchDone();
            }

            @Override
            public void onFirstLaunchDone() {
                accepted.call();
            }

            @Override
            public void onDismissed() {
                // Dismissing the notice ends this app's own process at once, so nothing after it
                // runs.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, false);
    }

    public static void requestPermissions(String[] permissionList, Activity activity, final ICallBack granted, final ICallBack denied) {
        IPermissionApplyService applyService = ServiceFactory.getService(IPermissionApplyService.class);
        // With no apply service registered, neither granted nor denied is called.
        if (applyService != null) {
            applyService.checkPermission(list -> {
                onPermissionGranted(permissionList, activity, granted, list);
            }, list -> onPermissionDenied(permissionList, activity, denied, list), permissionList);
        }
        // The request time is stored right after the check is issued, even when the service is
        // missing.
        PreferenceUtils.setLong(PermissionPreference.REQUEST_PERMISSION_STORAGE_TIME, DateRangeUtils.getCurrentDate().getTime());
    }

    /**
     * The list from the service is not read; the strict per-permission check decides what gets
     * recorded.
     */
    private static void onPermissionGranted(String[] permissionList, Activity activity,
                                            final ICallBack callback, List list) {
        checkAlwaysDeniedPermissions(permissionList, activity);
        if (callback != null) {
            callback.call();
        }
    }

    private static void onPermissionDenied(
            String[] permissionList, Activity activity, final ICallBack callback, List list) {
        checkAlwaysDeniedPermissions(permissionList, activity);
        if (callback != null) {
            callback.call();
        }
    }

    /**
     * 检查permissions中的权限是否授权，并保存永久拒绝权限信息
     *
     * @param permissions 权限
     * @param activity    当前Activity
     */
    private static void checkAlwaysDeniedPermissions(String[] permissions, Activity activity) {
        IPermissionCheckService checkService = ServiceFactory.getService(IPermissionCheckService.class);
        if (checkService == null) return;
        // Stops at the first permission that is both not granted and always denied. The flag is
        // only ever set to true here, never cleared, and an empty array records nothing.
        for (String permission : permissions) {
            if (!checkService.strictCheck(permission)
                    && checkService.hasAlwaysDeniedPermission(permission)) {
                //记录权限永久拒绝
                PreferenceUtils.setBoolean(PermissionPreference.INIT_PERMISSION_ALWAYS_DENY, true);
                break;
            }
        }
    }

    public static boolean needShowPrivacyTip() {
        boolean isPrivacyAccept = DataStorage.getBoolean(CommonPreference.KEY_PRIVACY_TIP.toString());
        // Consent found only in the older preference store is copied into DataStorage, so later
        // calls read it from there directly.
        if (!isPrivacyAccept) {
            //兼容老版本
            isPrivacyAccept = PreferenceUtils.getBoolean(CommonPreference.KEY_PRIVACY_TIP);
            if (isPrivacyAccept) {
                DataStorage.putBoolean(CommonPreference.KEY_PRIVACY_TIP.toString(), true);
            }
        }
        // The live module's consent counts only when its application is set. For example, a false
        // main flag with no live application gives true, so the notice is shown.
        boolean isLivePrivacyAccept = LiveCommonManager.getApplication() != null
                && LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_PRIVACY_TIP);
        //两个标记都未同意时返回true
        return !isPrivacyAccept && !isLivePrivacyAccept;
    }
}
