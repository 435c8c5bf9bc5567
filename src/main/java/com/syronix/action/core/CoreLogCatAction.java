/*
 * Writes the content string sent by a web page to the log at warning level and replies with an
 * empty JSON object string.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.base.HybridWebAction;
import com.syronix.hybrid.util.HybridLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CoreLogCatAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        // A missing request object ends the call with no log line and no reply.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 9136, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported || jsonObject == null) {
            return;
        }
        // Any exception from logging or replying is printed and swallowed, so the page gets no
        // reply in that case.
        try {
            String content = jsonObject.optString("content");
            HybridLogUtils.w(content);
            actionListener.call("{}");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
