/*
 * Opens the given URL in a LiveCacheHybridActivity for result and calls the page's listener with
 * an empty object when that screen returns. It follows the same flow as OpenLiveWindowAction
 * reduced to the url alone, built on RWebAction instead of WebAction. The listener is kept in a
 * field between onAction and onActivityResult.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开一个新的windows
 */
@FeAction(name = "openOrderWindow")
@Deprecated
public class OpenOrderWindowWebAction extends RWebAction {
    private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
    private static final String ACTION_OPEN_WINDOW_PARAM_JSCODE = "evalStr";
    /**
     * Distinct from OpenLiveWindowAction's 2233, so each action reacts only to its own window.
     */
    private static final int REQUEST_CODE = 2231;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Overwritten by each onAction, so only the most recent listener is called.
     */
    private HybridWebView.ActionListener callback;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, callback}, this, changeQuickRedirect, false, 1097, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing url becomes an empty string and is still passed to withUrl.
        String url = input.optString(ACTION_OPEN_WINDOW_PARAM_URL);
        input.optString(ACTION_OPEN_WINDOW_PARAM_JSCODE);

        this.callback = callback;
        activity.startActivityForResult(new LiveCacheHybridActivity.IntentBuilder(activity).withUrl(url).getIntent(), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode,
                                 Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1098, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // Any result code counts, including a cancel, and the returned intent is ignored.
        if (requestCode == REQUEST_CODE) {
            if (callback != null) {
                callback.call(new JSONObject());
            }
        }
    }

}
