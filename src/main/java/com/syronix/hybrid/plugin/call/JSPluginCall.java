/*
 * Carries one action call made from a web page and answers it through the
 * HybridWebView.ActionListener given at construction, which the base class keeps as its untyped
 * callback.
 */
package com.syronix.hybrid.plugin.call;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;
import com.syronix.page.HybridPage;

import org.json.JSONObject;

/**
 * A plugin call that comes from a web page: results go back through the web view's listener.
 */
public class JSPluginCall extends PluginCall {

    public JSPluginCall(Activity activity, String actionName, HybridWebView.ActionListener listener) {
        super(activity, actionName, listener);
    }

    /**
     * The hybrid page that hosts the calling web view, or null when the activity is none.
     */
    public HybridPage getBaseHybridInterface() {
        return getActivity() instanceof HybridPage ? (HybridPage) getActivity() : null;
    }

    /**
     * The cast holds because the only constructor takes an ActionListener.
     */
    @Override
    public void sendResult(JSONObject result) {
        ((HybridWebView.ActionListener) getCallback()).call(result);
    }

    @Override
    public void onActionNotFound() {
        // Leaves the not-found reply to the shared HybridActionManager, passing the action name
        // and the same listener.
        HybridActionManager.getInstance().callBackNotFoundAction(getActionName(), (HybridWebView.ActionListener) getCallback());
    }
}
