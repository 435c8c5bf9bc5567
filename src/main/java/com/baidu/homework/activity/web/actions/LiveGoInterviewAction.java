/*
 * Opens the pageUrl from the input in a new LiveCacheHybridActivity with back navigation
 * forbidden. An empty or missing pageUrl opens nothing, and no reply is sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description [进面试]
 */
@FeAction(name = "goInterviewPage")
public class LiveGoInterviewAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 1064, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requires a non-null input; it is read without a null check.
        String url = input.optString("pageUrl");
        if (!TextUtils.isEmpty(url)) {
            // withForbidBack(true) is set on every interview page opened here.
            LiveCacheHybridActivity.IntentBuilder intentBuilder = new LiveCacheHybridActivity.IntentBuilder(activity).withUrl(url).withForbidBack(true);
            activity.startActivity(intentBuilder.getIntent());
        }
    }
}
