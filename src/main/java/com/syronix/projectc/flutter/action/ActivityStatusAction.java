/*
 * Answers a Flutter channel call with whether the current device counts as a tablet, encoded as a
 * one-field JSON object string passed to the result callback.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.baidu.homework.livecommon.util.DensityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStatusAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, ActionResult returnCallback) throws JSONException {
        // When a patch is installed for this method, PatchProxy runs it and reports isSupported,
        // and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14490, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, params, returnCallback);
        try {
            JSONObject jsonObject = new JSONObject();
            // DensityUtil.isTablet is mapped to 1 or 0, so a tablet yields {"status":1}; if
            // returnCallback is null the resulting exception is caught and printed and nothing is
            // sent.
            jsonObject.put("status", DensityUtil.isTablet(activity) ? 1 : 0);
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
