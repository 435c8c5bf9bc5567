/*
 * Registers a web action under the name webCacheForbidBack whose handler does nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "webCacheForbidBack")
public class WebCacheForbidBackAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The body is empty, so the request is accepted and returnCallback is never invoked; the page
     * gets no reply.
     */
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener returnCallback) throws JSONException {
    }
}
