/*
 * Keeps the router's LoginState and the page's callback in fields between onPluginAction and
 * onActivityResult. When the user is already signed in, the answer goes at once. Otherwise login
 * starts with this action's own request code, and the matching activity result calls answer.
 * Because answer reads isLogin again, a cancelled login answers 0.
 */
package com.syronix.action.plugin;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.model.HYCore_loginModel;
import com.syronix.export.HybridManager;
import com.syronix.export.LoginState;
import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * Signs the user in for the page: answers at once when signed in, otherwise opens the login page
 * and answers with its outcome.
 */
public class CoreLoginPluginAction extends AbsPluginAction<HYCore_loginModel.Param, HYCore_loginModel.Result> {

    /**
     * Generated once for each action object, so activity results for other requests can be told
     * apart from this one's login.
     */
    private final int requestCode = generateRequestCode();
    private LoginState loginState;
    private ResultCallback<HYCore_loginModel.Result> callback;

    @Override
    public void onPluginAction(PluginCall call, HYCore_loginModel.Param param, ResultCallback<HYCore_loginModel.Result> callback) {
        loginState = HybridManager.getInstance().getRouter().getLoginState();
        if (loginState == null || call.getActivity() == null) {
            call.onActionNotFound();
            return;
        }
        // Stored before either branch, because answer uses it both straight away and later from
        // onActivityResult.
        this.callback = callback;
        if (loginState.isLogin()) {
            answer();
        } else {
            loginState.login(call.getActivity(), param == null ? null : param.loginWarning, requestCode);
        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        // Only this action's request code with a stored callback counts. Any other result, or one
        // before a call, is ignored.
        if (requestCode == this.requestCode && callback != null) {
            answer();
        }
    }

    private void answer() {
        boolean isLogin = loginState.isLogin();
        HYCore_loginModel.Result result = new HYCore_loginModel.Result();
        // isLogin and status always carry the same value: 1 when signed in, 0 when not.
        result.isLogin = isLogin ? 1L : 0L;
        result.status = isLogin ? 1L : 0L;
        callback.callback(result);
    }
}
