/*
 * Opens a LiveCacheHybridActivity window when a web page asks for one, and tells the page when
 * that window returns. onAction reads the target url, the navigation-bar flag and optional dialog
 * texts from the JSON parameters. It builds the intent, starts it for a result and keeps the
 * page's callback in a field. onActivityResult later answers that stored callback with an empty
 * JSON object when the request code matches, so onAction must run first on the same instance.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "openYikeWindow")
@Deprecated
public class OpenWindowStatisticWebAction extends WebAction {
    private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
    private static final String ACTION_PARAM_HIDE_NAV = "hideNav";
    /**
     * Passed to startActivityForResult and matched in onActivityResult, so that only this window's
     * return answers the page.
     */
    private static final int REQUEST_CODE = 2233;
    public static final String INPUT_DIALOG_TITLE = "dialogTitle";
    public static final String INPUT_DIALOG_SUBTITLE = "dialogSubTitle";
    public static final String INPUT_DIALOG_LEFT_TEXT = "dialogLeftText";
    public static final String INPUT_DIALOG_RIGHT_TEXT = "dialogRightText";
    public static final String INPUT_DIALOG_CLOSE_BTN = "dialogCloseBtn";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page callback kept from the latest onAction call. Each call replaces it, so only the newest
     * request gets an answer.
     */
    private HybridWebView.ActionListener callback;

    @Override
    public void onAction(Activity context, JSONObject params, HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{context, params, returnCallback}, this, changeQuickRedirect, false, 1111, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // getString throws JSONException when "url" is absent, so a request without a url fails
        // here before any window opens.
        String url = params.getString(ACTION_OPEN_WINDOW_PARAM_URL);
        int hideNav = params.optInt(ACTION_PARAM_HIDE_NAV, 0);
        callback = returnCallback;
        String dialogTitle = params.optString(INPUT_DIALOG_TITLE);
        String dialogSubTitle = params.optString(INPUT_DIALOG_SUBTITLE);
        String dialogLeftTitle = params.optString(INPUT_DIALOG_LEFT_TEXT);
        String dialogRightTitle = params.optString(INPUT_DIALOG_RIGHT_TEXT);
        // Defaults to 1 when the page gives no dialogCloseBtn, while hideNav above defaults to 0.
        int dialogCloseBtn = params.optInt(INPUT_DIALOG_CLOSE_BTN, 1);
        LiveCacheHybridActivity.IntentBuilder builder = new LiveCacheHybridActivity.IntentBuilder(context);

        //init webAction dialog
        if (!TextUtils.isEmpty(dialogTitle) || !TextUtils.isEmpty(dialogSubTitle)) {
            builder.withDialog(dialogTitle, dialogSubTitle, dialogLeftTitle, dialogRightTitle, dialogCloseBtn);
        }

        if (params.has(ACTION_OPEN_WINDOW_PARAM_URL)) {
            builder.withUrl(url);
        }
        if (params.has(ACTION_PARAM_HIDE_NAV)) {
            builder.withHideNav(hideNav);
        }
        context.startActivityForResult(builder.getIntent(), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, requestCode, resultCode, data}, this, changeQuickRedirect, false, 1112, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // Any result code, including a cancel, triggers the reply, and the returned Intent is not
        // read.
        if (requestCode == REQUEST_CODE && callback != null) {
            callback.call(new JSONObject());
        }
    }
}
