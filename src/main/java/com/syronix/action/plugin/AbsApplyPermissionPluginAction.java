/*
 * Base for plugin actions that ask the user for one runtime permission. The constructor takes the
 * activity and callback from the PluginCall. applyPermission then looks up the check and apply
 * services: if either is missing the action is reported as not found, if the permission is already
 * held the result is granted at once, and otherwise the apply service prompts and its grant or
 * deny callback is mapped to a result code. Subclasses receive that code through
 * returnApplyCallback. Each method first asks PatchProxy whether a redirected body handles the
 * call and returns early when it does.
 */
package com.syronix.action.plugin;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.permission.api.IPermissionApplyService;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.dradenor.router.ServiceFactory;

import java.util.List;

public abstract class AbsApplyPermissionPluginAction extends AbsPermissionPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Activity activity;
    protected HybridWebView.ActionListener returnCallback;

    /**
     * Codes passed to returnApplyCallback: applyPermission passes the literals 0, 1 and 2, which
     * must stay in step with these values.
     */
    public @interface PermissionResult {
        int granted = 0;
        int denied = 1;
        int alwaysDenied = 2;
    }


    public AbsApplyPermissionPluginAction(PluginCall pluginCall) {
        activity = pluginCall.getActivity();
        // A cast, so a callback of any other type makes construction throw ClassCastException.
        returnCallback = (HybridWebView.ActionListener) pluginCall.getCallback();
    }

    public abstract void returnApplyCallback(@PermissionResult int result);

    public void onActionNotFound(String exactAction) {
        if (PatchProxy.proxy(new Object[]{exactAction}, this, changeQuickRedirect, false, 9190, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HybridActionManager.getInstance().callBackNotFoundAction(exactAction, returnCallback);
    }


    public void applyPermission(String exactAction, final String permission) {
        if (PatchProxy.proxy(new Object[]{exactAction, permission}, this, changeQuickRedirect, false, 9189, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final IPermissionCheckService permissionCheckService = ServiceFactory.getService(IPermissionCheckService.class);
        final IPermissionApplyService permissionApplyService = ServiceFactory.getService(IPermissionApplyService.class);
        // Both services are needed, one for the current state and one for the prompt, so missing
        // either ends the call here.
        if (permissionApplyService == null || permissionCheckService == null) {
            onActionNotFound(exactAction);
        } else if (permissionCheckService.hasPermissions(permission)) {
            // Already granted, so no prompt is shown.
            returnApplyCallback(0);
        } else {
            permissionApplyService.checkPermission(grantedPermissions -> {
                if (PatchProxy.proxy(new Object[]{grantedPermissions}, this, changeQuickRedirect, false, 9192, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                returnApplyCallback(0);
            }, deniedPermissions -> {
                if (PatchProxy.proxy(new Object[]{permissionCheckService, permission, deniedPermissions}, this, changeQuickRedirect, false, 9191, new Class[]{IPermissionCheckService.class, String.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // After a denial, a permission marked always denied reports 2; a plain denial
                // reports 1, so the page can tell whether asking again is possible.
                if (permissionCheckService.hasAlwaysDeniedPermission(permission)) {
                    returnApplyCallback(2);
                } else {
                    returnApplyCallback(1);
                }
            }, permission);
        }
    }
}
