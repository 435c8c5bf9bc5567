/*
 * Logs the input, then attaches a KeyboardWebViewHelper to the calling web view and starts it. The
 * helper is cached as a view tag under live_lesson_keyboard_tag. Repeated calls on the same web
 * view reuse one helper and call start on it again rather than creating another.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.helper.KeyboardWebViewHelper;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description [键盘挤压]
 */
@FeAction(name = "liveKeyBoardHeight")
@Deprecated
public class LiveKeyBoardHeightAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 1068, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logError("LiveKeyBoardHeightAction params: " + input);

        // The cast requires the callback's web view to be a CacheHybridWebView; a null web view
        // ends the call.
        CacheHybridWebView webView = (CacheHybridWebView) returnCallback.getWebview();
        if (webView == null) {
            return;
        }
        // Look up, then create and store, which keeps one helper per web view for as long as the
        // tag is set.
        KeyboardWebViewHelper keyboardWebViewHelper = (KeyboardWebViewHelper) webView.getTag(R.id.live_lesson_keyboard_tag);
        if (keyboardWebViewHelper == null) {
            keyboardWebViewHelper = new KeyboardWebViewHelper(activity, webView);
            webView.setTag(R.id.live_lesson_keyboard_tag, keyboardWebViewHelper);
        }
        keyboardWebViewHelper.start();
    }
}
