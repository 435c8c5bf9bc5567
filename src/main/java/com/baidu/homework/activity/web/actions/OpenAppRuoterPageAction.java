/*
 * Forwards a page request to open an in-app routed page. It reads the url from the input, writes
 * one log line tagged "hall", and passes the activity, url and the page's listener to
 * LivePageJumpHelper, which decides how the jump happens and when the listener is called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.arc.gate.Arc;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "openAppRuoterPage")
public class OpenAppRuoterPageAction extends WebAction {

    private static final String URL = "url";
    private static final String TAG = "OpenAppRuoterPageAction";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, callback}, this, changeQuickRedirect, false, 1091, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing activity or input ends the call silently, without calling back.
        if (activity == null || input == null) {
            return;
        }
        // An absent key gives an empty string, which is still logged and forwarded.
        String url = input.optString(URL);
        Arc.writeLogWithType("hall", 2, "FeAction_OpenAppRuoterPageAction", "onAction URL = " + url, "", "", "");
        LivePageJumpHelper.jumpPageWithCallback(activity, url, callback);
    }

}
