/*
 * Generic base for plugin actions, typed by request parameter P and result R, with empty default
 * hooks for the call and for activity results that subclasses override.
 */
package com.syronix.action.plugin;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.hybrid.plugin.call.PluginCall;

public class AbsPluginAction<P, R> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs the action for one call; the typed actions override it.
     */
    public void onPluginAction(PluginCall call, P param, ResultCallback<R> callback) {
    }

    public void onActivityResult(Activity activity, HybridWebView hybridWebView, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Request codes come from WebAction's generator, so plugin actions share one sequence with web
     * actions and their codes do not collide.
     */
    public static int generateRequestCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9193, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return WebAction.generateRequestCode();
    }
}
