/*
 * Opens a cached hybrid web page from Flutter. It reads url and hideNav from the request's params
 * object, builds an intent with LiveCacheHybridActivity.IntentBuilder and starts it for a result.
 * Flutter is answered with {} as soon as the page is launched, not when the page closes.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenHybridPageAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, final ActionResult actionResult) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionResult}, this, changeQuickRedirect, false, 14495, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, jsonObject, actionResult);
        // With no activity or no request, nothing is launched and no reply is sent.
        if (activity != null && jsonObject != null) {
            try {
                JSONObject res = new JSONObject();
                JSONObject params = jsonObject.optJSONObject("params");
                String url = params.optString("url");

                params.optString("uid");

                params.optString("zybuss");
                int hidenav = params.optInt("hideNav", 0);

                LiveCacheHybridActivity.IntentBuilder webIntentBuilder = new LiveCacheHybridActivity.IntentBuilder(activity);
                // Builder options are set only for keys that are present, so a missing hideNav
                // keeps the builder's own default instead of 0.
                if (params.has("url")) {
                    webIntentBuilder.withUrl(url);
                }
                if (params.has("hideNav")) {
                    webIntentBuilder.withHideNav(hidenav);
                }
                // 2233 is the request code that comes back to the activity with the page's result.
                activity.startActivityForResult(webIntentBuilder.getIntent(), 2233);
                actionResult.onResult(res.toString());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
