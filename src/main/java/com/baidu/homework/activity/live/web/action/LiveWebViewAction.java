/*
 * Answers a web-page action by sending back a JSON object whose single key classCommonData holds
 * the current value of HwRequest.tag; args is ignored.
 */
package com.baidu.homework.activity.live.web.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.request.HwRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveWebViewAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject args, HybridWebView.ActionListener callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, args, callback}, this, changeQuickRedirect, false, 688, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject result = new JSONObject();
        // A JSONException from put is only printed, so the callback still runs and may receive an
        // empty object.
        try {
            result.put("classCommonData", HwRequest.tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // callback is used without a check, so this action requires a non-null listener.
        callback.call(result);
    }
}
