/*
 * Replies to a Flutter channel call with the current login state from LoginUtils as a JSON object
 * whose status is 1 when logged in and 0 otherwise.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.baidu.homework.common.login.LoginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginStatusAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, ActionResult returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14489, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, params, returnCallback);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", LoginUtils.getInstance().isLogin() ? 1 : 0);
            // The reply is a string such as {"status":0}; with a null callback the exception is
            // caught and printed and nothing is returned.
            returnCallback.onResult(jsonObject.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }

}
