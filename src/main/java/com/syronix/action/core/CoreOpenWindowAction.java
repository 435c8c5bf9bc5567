/*
 * Reads the page's params and returns early, with no answer, when the activity or pageUrl is
 * missing. Otherwise it asks the router to open the page and then answers.
 */
package com.syronix.action.core;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.base.HybridWebAction;
import com.syronix.export.HybridManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The legacy core "openWindow" action: opens "pageUrl" with its "title" in a new hybrid page
 * through the router, and answers "{}".
 */
public class CoreOpenWindowAction extends HybridWebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener actionListener) throws JSONException {
        // optString gives "" for a missing key, so an absent pageUrl is caught by the empty check
        // below.
        String url = params.optString("pageUrl");
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Only title, url and needUserInfo reach the router, and the other arguments are null.
        // needUserInfo is read as a string, so a numeric 1 becomes "1".
        HybridManager.getInstance().getRouter().open(activity, params.optString("title"), url,
                params.optString("needUserInfo"), null, null, null, null, null);
        // The listener may be null, and the answer goes out only after the router call returns.
        if (actionListener != null) {
            actionListener.call(new JSONObject());
        }
    }
}
