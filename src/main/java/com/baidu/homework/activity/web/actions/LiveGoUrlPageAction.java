/*
 * Opens the url from the input through LiveHelper.openUrl when it is non-empty; otherwise it does
 * nothing, and the page gets no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description [打开URL页面]
 */
@FeAction(name = "liveGoUrlPage")
@Deprecated
public class LiveGoUrlPageAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 1065, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requires a non-null input; a missing url gives the empty string and skips the call.
        if (!TextUtils.isEmpty(input.optString("url"))) {
            LiveHelper.openUrl(activity, input.optString("url"));
        }
    }
}
