/*
 * Reports whether the user is signed in, reading the LoginState from the router registered with
 * HybridManager. When no LoginState is available, the request is answered through
 * HybridActionManager as an unknown core_isLogin action instead.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;
import com.syronix.action.base.HybridWebAction;
import com.syronix.export.HybridManager;
import com.syronix.export.LoginState;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CoreIsLoginAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 9135, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginState loginState = HybridManager.getInstance().getRouter().getLoginState();
        if (loginState == null) {
            HybridActionManager.getInstance().callBackNotFoundAction("core_isLogin", actionListener);
            return;
        }
        boolean isLogin = loginState.isLogin();
        JSONObject reply = new JSONObject();
        reply.put("isLogin", isLogin ? 1 : 0);
        // The same value is sent under both isLogin and status, so a page reading either key sees
        // the same answer: signed in gives 1, signed out gives 0.
        reply.put("status", isLogin ? 1 : 0);
        actionListener.call(reply);
    }
}
