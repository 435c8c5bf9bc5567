/*
 * Runs a login on behalf of a web page and reports only whether the user ended up logged in.
 * onAction saves the callback, reads an optional "fr" source from the parameters and starts the
 * login with REQUEST_CODE_LOGIN. onActivityResult answers with {"result": true or false}, syncing
 * cookies for the page URL first on success.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.UrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login that disallows any redirect; only the login result is returned to the page
 *
 */
public class LoginJustForResultWebAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once when the class loads, from the base class's generator, so onAction and
     * onActivityResult compare against the same value.
     */
    private static final int REQUEST_CODE_LOGIN = generateRequestCode();
    private static final String LOGIN_RESULT = "result";
    private HybridWebView.ActionListener callback;

    @Override
    public void onAction(Activity activity, JSONObject jsonParams, HybridWebView.ActionListener callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonParams, callback}, this, changeQuickRedirect, false, 2011, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported)
            return;
        String from = null;

        // from stays null for null or empty parameters; if other keys are present but "fr" is not,
        // optString yields an empty string.
        if (jsonParams != null && jsonParams.length() != 0) {
            from = jsonParams.optString("fr");
        }
        this.callback = callback;
        LoginManager.getInstance().login(activity, REQUEST_CODE_LOGIN, null, null, from, true);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2012, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        // The base class handles the result first, for every request code.
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (callback != null) {
                boolean state = false;
                // Success means any result other than cancel, or an existing login; for example,
                // backing out of the login screen while already logged in still reports true.
                if (resultCode != Activity.RESULT_CANCELED || LoginManager.getInstance().isLogin()) {
                    UrlUtils.syncCookie(webView.getUrl());
                    state = true;
                }
                try {
                    callback.call(new JSONObject().put(LOGIN_RESULT, state));
                } catch (JSONException e) {
                    // If building the JSON fails, the error is only printed and the page gets no
                    // answer.
                    e.printStackTrace();
                }
            }
        }
    }
}
