/*
 * Handles the closeAndOpenWindow request by building an intent for LiveCacheHybridActivity from
 * the page's parameters, starting it for a result and finishing the current activity. The incoming
 * returnCallback is kept in a field so that onActivityResult can answer the page with an empty
 * JSON object when a result arrives for REQUEST_CODE. Dialog options are added only when a title
 * or subtitle is present, and url and hideNav only when their keys exist.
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

@FeAction(name = "closeAndOpenWindow")
public class closeAndOpenWindowWebAction extends WebAction {

    private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
    private static final String ACTION_PARAM_HIDE_NAV = "hideNav";

    public static final String INPUT_DIALOG_TITLE       = "dialogTitle";
    public static final String INPUT_DIALOG_SUBTITLE    = "dialogSubTitle";
    public static final String INPUT_DIALOG_LEFT_TEXT   = "dialogLeftText";
    public static final String INPUT_DIALOG_RIGHT_TEXT  = "dialogRightText";
    public static final String INPUT_DIALOG_CLOSE_BTN   = "dialogCloseBtn";

    /**
     * Request code matched in onActivityResult to tell this action's result apart from other
     * results delivered to the same activity.
     */
    private static final int REQUEST_CODE = 2233;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overwritten on each onAction call, so a later call replaces the listener that will receive
     * the reply.
     */
    private HybridWebView.ActionListener callback;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener returnCallback)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false
                , 1208, new Class[]{Activity.class, JSONObject.class,
                HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // getString throws JSONException when "url" is absent, which ends the action before any
        // intent is built.
        String url = params.getString(ACTION_OPEN_WINDOW_PARAM_URL);
        // hideNav defaults to 0 when the key is missing or not a number.
        int hideNav = params.optInt(ACTION_PARAM_HIDE_NAV, 0);
        callback = returnCallback;
        String title = params.optString(INPUT_DIALOG_TITLE);
        String subtitle = params.optString(INPUT_DIALOG_SUBTITLE);
        String leftText = params.optString(INPUT_DIALOG_LEFT_TEXT);
        String rightText = params.optString(INPUT_DIALOG_RIGHT_TEXT);
        // closeBtnState defaults to 1 when the key is missing or not a number.
        int closeBtnState = params.optInt(INPUT_DIALOG_CLOSE_BTN, 1);
        LiveCacheHybridActivity.IntentBuilder intentBuilder = new LiveCacheHybridActivity.IntentBuilder(activity);
        // A dialog is attached if either the title or the subtitle is non-empty. Missing button
        // texts reach withDialog as the empty strings optString returns.
        if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(subtitle)) {
            intentBuilder.withDialog(title,subtitle,leftText,rightText, closeBtnState);
        }
        if (params.has(ACTION_OPEN_WINDOW_PARAM_URL)) {
            intentBuilder.withUrl(url);
        }

        // When the key is absent, withHideNav is not called at all.
        if (params.has(ACTION_PARAM_HIDE_NAV)) {
            intentBuilder.withHideNav(hideNav);
        }
        // Starting the activity for a result ties the eventual reply to REQUEST_CODE. The calling
        // activity is finished right after the start.
        activity.startActivityForResult(intentBuilder.getIntent(), REQUEST_CODE);
        activity.finish();
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, requestCode, resultCode, data}, this, changeQuickRedirect, false
                , 1209, new Class[]{Activity.class, HybridWebView.class,
                int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass handling runs first for every result, and only results carrying
        // REQUEST_CODE answer the stored callback.
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // The callback is null if onAction never ran on this instance. The reply is an empty
            // JSON object, whatever resultCode or data hold.
            if (callback != null) {
                callback.call(new JSONObject());
            }
        }
    }
}
