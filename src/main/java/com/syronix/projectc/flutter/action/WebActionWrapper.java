/*
 * Adapts a WebAction so it can be registered as a channel ActionHandler, passing each call
 * straight to the wrapped action.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_channel.action.ActionHandler;
import com.syronix.zyb_flutter_channel.action.ActionResult;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActionWrapper implements ActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once by the constructor; a null action would fail on the first onAction call.
     */
    public WebAction webAction;

    public WebActionWrapper(WebAction action) {
        webAction = action;
    }

    @Override
    public void onAction(Activity activity, JSONObject message, ActionResult reply) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, message, reply}, this, changeQuickRedirect, false, 14526, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            // The reply must also implement HybridWebView.ActionListener, otherwise this cast
            // throws ClassCastException.
            webAction.onAction(activity, message, (HybridWebView.ActionListener) reply);
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
