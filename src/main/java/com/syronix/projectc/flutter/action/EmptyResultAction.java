/*
 * Acknowledges a Flutter channel call by replying with an empty JSON object, ignoring the
 * parameters.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyResultAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, ActionResult returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14488, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, params, returnCallback);
        try {
            // The reply is the string "{}" whatever params holds; a null returnCallback throws
            // inside the try, which is caught and printed, so no error reaches the caller.
            returnCallback.onResult(new JSONObject().toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
