/*
 * Reports whether the camera permission is held, without prompting, by asking the permission check
 * service. The answer goes back as 1 or 0 in a single callback.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_checkCameraPermissionModel;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.dradenor.router.ServiceFactory;

public class CoreCheckCameraPermissionPluginAction extends AbsCheckPermissionPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall pluginCall, HYCore_checkCameraPermissionModel.Param param, ResultCallback<HYCore_checkCameraPermissionModel.Result> resultCallback) {
        if (PatchProxy.proxy(new Object[]{pluginCall, param, resultCallback}, this, changeQuickRedirect, false, 9197, new Class[]{PluginCall.class, HYCore_checkCameraPermissionModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean granted = false;
        IPermissionCheckService iPermissionCheckService = ServiceFactory.getService(IPermissionCheckService.class);
        // If no check service is registered, granted stays false, so the page sees 0 rather than
        // an error.
        if (iPermissionCheckService != null) {
            granted = iPermissionCheckService.hasPermissions("android.permission.CAMERA");
        }
        HYCore_checkCameraPermissionModel.Result result = new HYCore_checkCameraPermissionModel.Result();
        // Encoded as a number, for example a held permission gives 1 and a missing one gives 0.
        result.permission = granted ? 1L : 0L;
        resultCallback.callback(result);
    }
}
