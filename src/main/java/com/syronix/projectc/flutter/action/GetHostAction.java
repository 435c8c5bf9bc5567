/*
 * Answers a Flutter request for the host value from LiveCommonManager by replying with a one-field
 * JSON object.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取host
 */

public class GetHostAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity activity, JSONObject jsonObject, final ActionResult actionResult) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionResult}, this, changeQuickRedirect, false, 14494, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, jsonObject, actionResult);
        // Any failure, including one in the reply itself, is printed and leaves the caller without
        // a reply.
        try {
            JSONObject res = new JSONObject();
            res.put("host", LiveCommonManager.getHost());
            // The reply looks like {"host":value}; org.json drops a key put with null, so a null
            // host gives {}.
            actionResult.onResult(res.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
