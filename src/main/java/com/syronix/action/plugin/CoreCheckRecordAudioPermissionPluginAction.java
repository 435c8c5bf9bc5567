/*
 * Reports whether audio recording is allowed, without prompting, and returns 1 or 0 through the
 * callback. It asks the check service's strictCheck rather than the hasPermissions call used by
 * the camera and storage checks.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_checkRecordAudioPermissionModel;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.dradenor.router.ServiceFactory;

public class CoreCheckRecordAudioPermissionPluginAction extends AbsCheckPermissionPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall pluginCall, HYCore_checkRecordAudioPermissionModel.Param param, ResultCallback<HYCore_checkRecordAudioPermissionModel.Result> resultCallback) {
        if (PatchProxy.proxy(new Object[]{pluginCall, param, resultCallback}, this, changeQuickRedirect, false, 9198, new Class[]{PluginCall.class, HYCore_checkRecordAudioPermissionModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean granted = false;
        IPermissionCheckService iPermissionCheckService = ServiceFactory.getService(IPermissionCheckService.class);
        // Without a registered check service the answer stays 0, so a missing service reads the
        // same as a denied permission.
        if (iPermissionCheckService != null) {
            granted = iPermissionCheckService.strictCheck("android.permission.RECORD_AUDIO");
        }
        HYCore_checkRecordAudioPermissionModel.Result result = new HYCore_checkRecordAudioPermissionModel.Result();
        // 1 when the strict check passes, 0 in every other case.
        result.permission = granted ? 1L : 0L;
        resultCallback.callback(result);
    }
}
