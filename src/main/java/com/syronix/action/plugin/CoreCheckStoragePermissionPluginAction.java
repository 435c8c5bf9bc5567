/*
 * Reports whether external storage write permission is held, without prompting, using the check
 * service's hasPermissions, and returns 1 or 0 through a single callback.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_checkStoragePermissionModel;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.dradenor.router.ServiceFactory;

public class CoreCheckStoragePermissionPluginAction extends AbsCheckPermissionPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall pluginCall, HYCore_checkStoragePermissionModel.Param param, ResultCallback<HYCore_checkStoragePermissionModel.Result> resultCallback) {
        if (PatchProxy.proxy(new Object[]{pluginCall, param, resultCallback}, this, changeQuickRedirect, false, 9199, new Class[]{PluginCall.class, HYCore_checkStoragePermissionModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean granted = false;
        IPermissionCheckService iPermissionCheckService = ServiceFactory.getService(IPermissionCheckService.class);
        // When ServiceFactory has no check service, granted keeps its false default and the page
        // receives 0.
        if (iPermissionCheckService != null) {
            granted = iPermissionCheckService.hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        HYCore_checkStoragePermissionModel.Result result = new HYCore_checkStoragePermissionModel.Result();
        // 1 if the write permission is held, otherwise 0.
        result.permission = granted ? 1L : 0L;
        resultCallback.callback(result);
    }
}
