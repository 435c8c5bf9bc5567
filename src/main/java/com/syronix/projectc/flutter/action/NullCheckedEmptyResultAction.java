/*
 * A Flutter channel action that runs the parent's onAction, then answers with an empty JSON object
 * and declares itself asynchronous.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class NullCheckedEmptyResultAction extends ActivityAwareAction {
    /**
     * Static and public so PatchLoader.apply can set it by reflection on this exact name; renaming
     * it stops patching of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, final ActionResult actionResult) throws JSONException {
        // A patched implementation, if installed, replaces the whole body.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionResult}, this, changeQuickRedirect, false, 14506, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, jsonObject, actionResult);
        // Always replies with an empty JSON object; a null callback just gets no reply.
        if (actionResult != null) {
            // A throw from onResult is printed and swallowed so it never leaves onAction.
            try {
                actionResult.onResult(new JSONObject().toString());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The reply goes only through actionResult.onResult.
     */
    @Override
    public boolean isAsync() {
        return true;
    }
}
