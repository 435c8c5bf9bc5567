/*
 * Reports the host's login state to the page through the LoginState that the router supplies.
 * isLogin and status always carry the same value, 1 when logged in and 0 otherwise. When the
 * router gives no LoginState, the call is reported as not found and no result is sent.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_isLoginModel;
import com.syronix.export.HybridManager;
import com.syronix.export.LoginState;
import com.syronix.hybrid.plugin.call.PluginCall;

public class CoreIsLoginPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall call, HYCore_isLoginModel.Param requestParam, ResultCallback<HYCore_isLoginModel.Result> resultCallback) {
        if (PatchProxy.proxy(new Object[]{call, requestParam, resultCallback}, this, changeQuickRedirect, false, 9243, new Class[]{PluginCall.class, HYCore_isLoginModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginState loginState = HybridManager.getInstance().getRouter().getLoginState();
        if (loginState != null) {
            boolean isLogin = loginState.isLogin();
            HYCore_isLoginModel.Result result = new HYCore_isLoginModel.Result();
            result.isLogin = isLogin ? 1L : 0L;
            result.status = isLogin ? 1L : 0L;
            resultCallback.callback(result);
            return;
        }
        call.onActionNotFound();
    }
}
