/*
 * Starts an app update check for the web page and reports its outcome. onAction calls
 * AppUpdateHelper.checkAppUpdate with both flags false. The ResultCallback it passes sends the
 * integer result back to the page under the key result once the helper calls back.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.AppUpdateHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCheckAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, final HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, param, returnCallback}, this, changeQuickRedirect, false, 1152, new Class[]{
            Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppUpdateHelper.checkAppUpdate(activity, false, false, new ResultCallback<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Integer result) {
                // The reply is skipped when the page gave no callback. A null result goes to put
                // as is, and org.json removes a key put with null, so the page then gets an empty
                // object.
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1153, new Class[]{Integer.class}, Void.TYPE).isSupported && returnCallback != null) {
                    try {
                        returnCallback.call(new JSONObject().put("result", result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
