/*
 * Opens a URL in a new LiveCacheHybridActivity for result and calls the opening page back when
 * that window closes. onAction reads the url and optional display and dialog options from the
 * page's JSON, prefixes relative URLs with the live host, and passes everything to
 * jumpToNewHybrid. That method copies only the keys the page actually sent onto the IntentBuilder.
 * The listener is kept in a field between the two calls, and onActivityResult calls it with an
 * empty object once the request code matches.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.url.UrlUtils;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开一个新的windows
 */
@FeAction(name = "openLiveWindow")
public class OpenLiveWindowAction extends WebAction {
    /**
     * Required key: onAction reads it with getString, which throws JSONException when it is
     * absent, so no window opens without a url.
     */
    private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
    private static final String action_param_dialog_close_btn = "dialogCloseBtn";

    private static final String ACTION_PARAM_DIALOG_TITLE = "dialogTitle";

    private static final String ACTION_PARAM_DIALOG_SUBTITLE = "dialogSubTitle";

    private static final String ACTION_PARAM_DIALOG_POSITIVE_TEXT = "positiveText";

    private static final String ACTION_PARAM_DIALOG_NEGATIVE_TEXT = "negativeText";


    private static final String ACTION_PARAM_HIDE_NAV = "hideNav";
    private static final String ACTION_PARAM_HIDE_STATUS = "hideStatus";
    private static final String ACTION_PARAM_LANDSCAPETYPE = "landscapeType";
    private static final String ACTION_PARAM_ISLANDSCAPE = "isLandscape";
    private static final String ACTION_PARAM_INPUT_HTML = "inputHtml";
    private static final String ACTION_PARAM_STATIC_TITLE = "staticTitle";
    private static final String ACTION_PARAM_LOADINGTYPE = "loadingType";
    private static final String ACTION_PARAM_STABARFULL = "staBarFull";

    private static final String HYBRID_SWITCH = "hybridSwitch";

    /**
     * Fixed request code matched in onActivityResult; it differs from the 2231 used by
     * OpenOrderWindowWebAction, so each action reacts only to its own window.
     */
    private static final int REQUEST_CODE = 2233;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set on every onAction and read in onActivityResult; a second open before the first window
     * returns replaces it, so only the latest listener is called.
     */
    private HybridWebView.ActionListener callback;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, callback}, this, changeQuickRedirect, false, 1094, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || input == null) {
            return;
        }

        this.callback = callback;
        String title = input.optString(ACTION_PARAM_DIALOG_TITLE);
        String subTitle = input.optString(ACTION_PARAM_DIALOG_SUBTITLE);
        String postiveTitle = input.optString(ACTION_PARAM_DIALOG_POSITIVE_TEXT);
        String negotiveTitle = input.optString(ACTION_PARAM_DIALOG_NEGATIVE_TEXT);
        // Defaults to 0 when absent, and the other options below likewise default to 0 or an empty
        // string. These defaults reach the builder only for keys that are present.
        int showCloseBtn = input.optInt(action_param_dialog_close_btn, 0);

        String url = input.getString(ACTION_OPEN_WINDOW_PARAM_URL);
        int hideNav = input.optInt(ACTION_PARAM_HIDE_NAV, 0);
        int hideStatus = input.optInt(ACTION_PARAM_HIDE_STATUS, 0);
        int landscapeType = input.optInt(ACTION_PARAM_LANDSCAPETYPE, 0);
        int isLandscape = input.optInt(ACTION_PARAM_ISLANDSCAPE, 0);
        String inputHtml = input.optString(ACTION_PARAM_INPUT_HTML);
        String staticTitle = input.optString(ACTION_PARAM_STATIC_TITLE);
        int loadingType = input.optInt(ACTION_PARAM_LOADINGTYPE);
        int staBarFull = input.optInt(ACTION_PARAM_STABARFULL, 0);


        //适配非file:// 和  不是http:// 的h5页面
        if (!UrlUtils.isFileOrWebUrl(url)) {
            // A path such as "/course/x" becomes the host followed by "/course/x"; file and web
            // URLs pass through unchanged.
            url = LiveCommonManager.getHost() + url;
        }
        jumpToNewHybrid(activity, input, title, subTitle, postiveTitle, negotiveTitle, showCloseBtn
                , url, hideNav, hideStatus, landscapeType, isLandscape, inputHtml, staticTitle, loadingType, staBarFull);
    }

    /**
     * Each with* call is made only when its key exists in input, so the builder's own defaults
     * apply to everything the page left out. The dialog is attached when either a title or a
     * subtitle is given, with empty strings for any missing dialog text.
     */
    private void jumpToNewHybrid(Activity activity, JSONObject input, String title, String subTitle, String postiveTitle, String negotiveTitle, int showCloseBtn
            , String url, int hideNav, int hideStatus, int landscapeType, int isLandscape, String inputHtml, String staticTitle, int loadingType, int staBarFull) {
        if (PatchProxy.proxy(new Object[]{activity, input, title, subTitle, postiveTitle, negotiveTitle, new Integer(showCloseBtn), url, new Integer(hideNav), new Integer(hideStatus), new Integer(landscapeType), new Integer(isLandscape), inputHtml, staticTitle, new Integer(loadingType), new Integer(staBarFull)}, this, changeQuickRedirect, false, 1095, new Class[]{Activity.class, JSONObject.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LiveCacheHybridActivity.IntentBuilder intentBuilder = new LiveCacheHybridActivity.IntentBuilder(activity);
        if (input.has(ACTION_PARAM_DIALOG_TITLE) || input.has(ACTION_PARAM_DIALOG_SUBTITLE)) {
            intentBuilder.withDialog(title, subTitle, postiveTitle, negotiveTitle, showCloseBtn);
        }
        // Always true on this path, since onAction already required the url with getString.
        if (input.has(ACTION_OPEN_WINDOW_PARAM_URL)) {
            intentBuilder.withUrl(url);
        }
        if (input.has(ACTION_PARAM_HIDE_NAV)) {
            intentBuilder.withHideNav(hideNav);
        }
        if (input.has(ACTION_PARAM_HIDE_STATUS)) {
            intentBuilder.withHideStatus(hideStatus);
        }
        if (input.has(ACTION_PARAM_LANDSCAPETYPE)) {
            intentBuilder.withLandscapeType(landscapeType);
        }
        if (input.has(ACTION_PARAM_ISLANDSCAPE)) {
            intentBuilder.withIsLandscape(isLandscape);
        }
        if (input.has(ACTION_PARAM_INPUT_HTML)) {
            intentBuilder.withInputHtml(inputHtml);
        }
        if (input.has(ACTION_PARAM_STATIC_TITLE)) {
            intentBuilder.withStaticTitle(staticTitle);
        }
        if (input.has(ACTION_PARAM_LOADINGTYPE)) {
            intentBuilder.withLoadingType(loadingType);
        }
        if (input.has(ACTION_PARAM_STABARFULL)) {
            intentBuilder.withStaBarFull(staBarFull);
        }
        // The result comes back to onActivityResult under REQUEST_CODE.
        activity.startActivityForResult(intentBuilder.getIntent(), REQUEST_CODE);
    }


    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode,
                                 Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1096, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs first. The page is then told the window closed, whatever the result
        // code, and nothing from the returned intent is passed on.
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (callback != null) {
                callback.call(new JSONObject());
            }
        }
    }
}
