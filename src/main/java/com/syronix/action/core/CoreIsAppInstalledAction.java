/*
 * Tells a web page whether the app named by its url parameter is installed, by passing that value
 * and the activity's PackageManager to AppInstallChecker. The reply carries isInstalled as 1 for
 * installed or 0 for not installed, or -1 when the activity, request or url is missing.
 */
package com.syronix.action.core;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.base.HybridWebAction;
import com.syronix.hybrid.util.HybridLogUtils;
import com.syronix.page.utils.AppInstallChecker;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CoreIsAppInstalledAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 9134, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null && jsonObject != null) {
            // optString does not return null for a missing key, so one isEmpty check covers both
            // absent and blank url values.
            String url = jsonObject.optString("url");
            if (!TextUtils.isEmpty(url)) {
                boolean isInstalled = AppInstallChecker.isInstalled(url, activity.getPackageManager());
                JSONObject reply = new JSONObject();
                reply.put("isInstalled", isInstalled ? 1 : 0);
                HybridLogUtils.e("isInstalled:" + isInstalled);
                actionListener.call(reply);
                // Returning here skips the -1 fallback below, so exactly one reply is sent.
                return;
            }
        }
        // -1 marks a missing activity, params or url
        actionListener.call(new JSONObject().put("isInstalled", -1));
    }
}
