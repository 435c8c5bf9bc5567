/*
 * Declares the callbacks a web-view host exposes: loading a URL, hiding its loading view, and
 * resume/pause. A nested DefaultWebViewListener supplies no-op handling for web actions and JS
 * calls, where onJsCall reports false for every method.
 */
package com.baidu.homework.livecommon.widget;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

@Deprecated
public interface WebViewListener {
    void loadUrl(String url);

    void hideLoadingView();

    void onResume();

    void onPause();

    /**
     * onWebAction ignores its arguments, and onJsCall returns false for every input.
     */
    static class DefaultWebViewListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onWebAction(WebAction webAction, JSONObject params, HybridWebView.ActionListener actionListener) {
        }

        public boolean onJsCall(String method, JSONObject params, HybridWebView.ActionListener listener) {
            return false;
        }
    }
}
