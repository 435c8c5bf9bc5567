/*
 * Tells the page whether an app handling the URL scheme it sent is installed, using
 * AppInstallChecker and the activity's PackageManager. The result holds 1 for installed, 0 for not
 * installed and -1 when the activity, model or URL is missing. Every path past the patch hook
 * calls back exactly once.
 */
package com.syronix.action.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_isAppInstalledModel;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.hybrid.util.HybridLogUtils;
import com.syronix.page.utils.AppInstallChecker;

public class CoreIsAppInstalledPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall call, HYCore_isAppInstalledModel.Param requestParam, ResultCallback<HYCore_isAppInstalledModel.Result> resultCallback) {
        if (PatchProxy.proxy(new Object[]{call, requestParam, resultCallback}, this, changeQuickRedirect, false, 9242, new Class[]{PluginCall.class, HYCore_isAppInstalledModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = call.getActivity();
        HYCore_isAppInstalledModel.Result result = new HYCore_isAppInstalledModel.Result();
        if (activity == null || requestParam == null || TextUtils.isEmpty(requestParam.url)) {
            result.isInstalled = -1L;
            resultCallback.callback(result);
            return;
        }
        String scheme = requestParam.url;
        // The page's URL is handed over unchanged as the scheme to check.
        boolean isInstalled = AppInstallChecker.isInstalled(scheme, activity.getPackageManager());
        result.isInstalled = isInstalled ? 1L : 0L;
        HybridLogUtils.e("isInstalled:" + isInstalled);
        resultCallback.callback(result);
    }
}
