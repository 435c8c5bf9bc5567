/*
 * Wraps runtime permission requests behind a rationale dialog. Both entry points skip finishing
 * activities and ask the IPermissionCheckService from ServiceFactory whether the permissions are
 * already held; if they are, hasPermissions() is reported without a dialog. Otherwise a dialog
 * titled 提示 offers 取消 and 允许. showRationaleDialog only reports the choice, while
 * requestWithRationale on 允许 asks IPermissionApplyService for the permissions and maps grant,
 * denial and permanent denial to confirm(), cancel() or the system settings page. Callbacks may be
 * null, in which case results are dropped.
 */
package com.baidu.homework.livecommon.permission;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.permission.api.IPermissionApplyService;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yanzhenjie.permission.Action;
import com.dradenor.router.ServiceFactory;

import java.util.List;

public class PermissionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Results of a permission flow: confirm() after acceptance or grant, cancel() after refusal,
     * hasPermissions() when nothing had to be asked.
     */
    public interface PermissionCallback {
        void confirm();
        void cancel();
        void hasPermissions();
    }

    /**
     * Outcome of openSystemSettings: onGranted() when the attempt to open the settings page did
     * not throw, onDenied() when it did; neither reflects the user's choice on that page.
     */
    public interface SettingCallback {
        void onGranted();
        void onDenied();
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class PermissionCallbackAdapter implements PermissionCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void confirm() {}
        @Override
        public void cancel() {}
        @Override
        public void hasPermissions() {}
    }

    // 展示告知对话框，点击允许回调confirm()，点击取消回调cancel()
    public static void showRationaleDialog(Activity activity, final String[] permissions, final String message, final PermissionCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, permissions, message, callback}, null, changeQuickRedirect, true, 7329, new Class[]{Activity.class, String[].class, String.class, PermissionCallback.class}, Void.TYPE).isSupported || ActivityUtils.isActivityFinishing(activity)) {
            return;
        }

        IPermissionCheckService checkService = ServiceFactory.getService(IPermissionCheckService.class);
        // A missing check service counts as not yet granted, so the dialog path is taken.
        if (checkService != null && checkService.hasPermissions(permissions)) {
            if (callback != null) {
                callback.hasPermissions();
            }
        } else {
            // Back presses and outside touches are turned off below, so the dialog closes through
            // one of its two buttons.
            MessageDialogBuilder dialogBuilder = new MessageDialogBuilder();
            dialogBuilder.setActivity(activity)
                .setTitle("提示")
                .setContentMessage(message)
                .setNegativeButton("取消")
                .setPositiveButton("允许")
                .setButtonListener(new MessageDialogBuilder.DialogButtonListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void OnLeftButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7337, new Class[0], Void.TYPE).isSupported) return;
                        if (callback != null) {
                            callback.cancel();
                        }
                    }
                    @Override
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7338, new Class[0], Void.TYPE).isSupported) return;
                        if (callback != null) {
                            callback.confirm();
                        }
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();
        }
    }

    // 带告知对话框的权限申请
    // 点击允许后申请权限，申请成功回调confirm()，拒绝或取消回调cancel()
    public static void requestWithRationale(Activity activity, final String[] permissions, final String message, final PermissionCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, permissions, message, callback}, null, changeQuickRedirect, true, 7327, new Class[]{Activity.class, String[].class, String.class, PermissionCallback.class}, Void.TYPE).isSupported || ActivityUtils.isActivityFinishing(activity)) {
            return;
        }

        IPermissionCheckService checkService = ServiceFactory.getService(IPermissionCheckService.class);
        if (checkService != null && checkService.hasPermissions(permissions)) {
            if (callback != null) {
                callback.hasPermissions();
            }
        } else {
            
            // Local class that performs the real request once 允许 is tapped; it captures activity,
            // permissions, callback and checkService from the enclosing call.
            class PermissionRequester {
                public static ChangeQuickRedirect changeQuickRedirect;
                
                void request() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7332, new Class[0], Void.TYPE).isSupported) return;
                    
                    IPermissionApplyService service = ServiceFactory.getService(IPermissionApplyService.class);
                    // If no apply service is registered, tapping 允许 reports nothing to the
                    // callback.
                    if (service != null) {
                        service.checkPermission(new Action() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onAction(Object permissions) {
                                if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 7334, new Class[]{Object.class}, Void.TYPE).isSupported) return;
                                // The granted list is passed on but not inspected: any grant
                                // callback becomes confirm().
                                handleGranted((List<String>) permissions);
                            }

                            public void handleGranted(List<String> param) {
                                if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 7333, new Class[]{List.class}, Void.TYPE).isSupported) return;
                                if (callback != null) {
                                    callback.confirm();
                                }
                            }
                        }, new Action() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onAction(Object permissions) {
                                if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 7336, new Class[]{Object.class}, Void.TYPE).isSupported) return;
                                handleDenied((List<String>) permissions);
                            }

                            public void handleDenied(List<String> param) {
                                if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 7335, new Class[]{List.class}, Void.TYPE).isSupported) return;
                                // Permissions the user has denied permanently cannot be asked for
                                // again, so the settings page is opened instead and the callback
                                // gets no result; an ordinary denial reports cancel().
                                if (checkService.hasAlwaysDeniedPermission(permissions)) {
                                    openSystemSettings(activity, null);
                                } else if (callback != null) {
                                    callback.cancel();
                                }
                            }
                        }, permissions);
                    }
                }
            }
            
            final PermissionRequester requester = new PermissionRequester();
            
            MessageDialogBuilder dialogBuilder = new MessageDialogBuilder();
            dialogBuilder.setActivity(activity)
                    .setTitle("提示")
                    .setContentMessage(message)
                    .setNegativeButton("取消")
                    .setPositiveButton("允许")
                    .setButtonListener(new MessageDialogBuilder.DialogButtonListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void OnLeftButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7330, new Class[0], Void.TYPE).isSupported) return;
                            if (callback != null) {
                                callback.cancel();
                            }
                        }
                        @Override
                        public void OnRightButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7331, new Class[0], Void.TYPE).isSupported) return;
                            // Tapping 允许 only starts the request; confirm() or cancel() arrives
                            // later from the apply service's actions.
                            requester.request();
                        }
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .create();
        }
    }

    // 打开系统设置页
    public static void openSystemSettings(Activity activity, SettingCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, 7328, new Class[]{Activity.class, SettingCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            IPermissionApplyService applyService = ServiceFactory.getService(IPermissionApplyService.class);
            if (applyService != null) {
                applyService.startSystemSettingPageForResult(activity, 11111);
            }
            // onGranted() is reported as soon as the launch call returns, including when no apply
            // service exists; it does not mean a permission was granted.
            if (callback != null) {
                callback.onGranted();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onDenied();
            }
        }
    }
}
