/*
 * Handles recordUserBehavior by reading an optional title from the request and asking
 * ICustomService to open a page in the calling activity. The page is opened with that title and a
 * null third argument. returnCallback is never used, so the page receives no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.ICustomService;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "recordUserBehavior")
public class recordUserBehaviorAction extends WebAction {

    private static final String TITLE = "title";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false
                , 1211, new Class[]{Activity.class, JSONObject.class,
                HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing title does not stop the call: openPage still runs with the empty string that
        // optString returns.
        String title = params.optString(TITLE);
        ServiceManager.getInstance().getService(ICustomService.class).openPage(activity, title, null);
    }
}
