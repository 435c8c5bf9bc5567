/*
 * Passes the page's startAnswerAnimation type to the hosting activity. onAction reads the integer
 * type, falling back to 2 when the key is missing or not an int. It then gives the type and the
 * page callback to WebActionHost.sendResult; in any other activity nothing happens.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.base.WebActionHost;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "startAnswerAnimation")
public class StartAnswerAnimationAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.ActionListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 1149, new Class[]{
            Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Default used when getInt throws. A null param throws NullPointerException instead, which
        // is not caught here.
        int result = 2;
        try {
            result = param.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only activities implementing WebActionHost can answer; otherwise the page gets no reply.
        if (activity instanceof WebActionHost) {
            ((WebActionHost) activity).sendResult(callback, result);
        }
    }
}
