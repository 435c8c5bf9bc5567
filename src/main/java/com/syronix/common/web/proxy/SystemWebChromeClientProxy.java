/*
 * Installed on a system WebView by WebView.setWebChromeClient, a new one on each call, this proxy
 * receives every system chrome callback and forwards it to the app's WebChromeClient. The system
 * WebView argument is dropped and replaced by the wrapper in mWebView, so the delegate never sees
 * the engine view. Callback and result objects are wrapped in anonymous classes or method
 * references that call the system object when they are used, so answering through a wrapper
 * answers the engine. Return values go back to the engine unchanged.
 */
package com.syronix.common.web.proxy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.syronix.common.web.ConsoleMessage;
import com.syronix.common.web.WebView;

/**
 * Adapts the system WebChromeClient callbacks to the app's own WebChromeClient, as
 * X5WebChromeClientProxy does for X5: the delegate always gets the app-level WebView, and each
 * system callback object is wrapped in the app's type.
 */
public class SystemWebChromeClientProxy extends WebChromeClient {

    /**
     * Both fields are set once and are non-null, as the constructor ensures.
     */
    private final com.syronix.common.web.WebChromeClient mWebChromeClient;
    private final WebView mWebView;

    public SystemWebChromeClientProxy(WebView webView, com.syronix.common.web.WebChromeClient webChromeClient) {
        // Rejects nulls at construction, so no later callback needs to check the delegate or the
        // wrapper.
        if (webView == null || webChromeClient == null) {
            throw new RuntimeException("SystemWebChromeClientProxy webView is not null or webChromeClient is not null");
        }
        mWebView = webView;
        mWebChromeClient = webChromeClient;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        mWebChromeClient.onProgressChanged(mWebView, newProgress);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        mWebChromeClient.onReceivedTitle(mWebView, title);
    }

    @Override
    public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
        mWebChromeClient.onReceivedIcon(mWebView, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
        mWebChromeClient.onReceivedTouchIconUrl(mWebView, url, precomposed);
    }

    @Override
    public void onShowCustomView(View view, final CustomViewCallback callback) {
        // The full-screen view is passed through unwrapped; only the callback is adapted, by
        // method reference, so hiding the view through the app calls the system callback.
        mWebChromeClient.onShowCustomView(view, callback::onCustomViewHidden);
    }

    @Override
    public void onHideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    @Override
    public void onRequestFocus(android.webkit.WebView view) {
        mWebChromeClient.onRequestFocus(mWebView);
    }

    @Override
    public void onCloseWindow(android.webkit.WebView window) {
        // Passes this proxy's wrapper rather than the window argument, so the delegate always gets
        // the view this proxy was built for.
        mWebChromeClient.onCloseWindow(mWebView);
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
        // A true return means the delegate will answer through the wrapped result; false lets the
        // system show its own dialog.
        return mWebChromeClient.onJsAlert(mWebView, url, message, wrap(result));
    }

    @Override
    public boolean onJsConfirm(android.webkit.WebView view, String url, String message, JsResult result) {
        return mWebChromeClient.onJsConfirm(mWebView, url, message, wrap(result));
    }

    @Override
    public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        // Prompt results need a third method, so they get their own adapter rather than wrap;
        // confirm(value) passes the entered text to the engine.
        return mWebChromeClient.onJsPrompt(mWebView, url, message, defaultValue, new com.syronix.common.web.JsPromptResult() {
            @Override
            public void confirm(String value) {
                result.confirm(value);
            }

            @Override
            public void cancel() {
                result.cancel();
            }

            @Override
            public void confirm() {
                result.confirm();
            }
        });
    }

    @Override
    public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, JsResult result) {
        return mWebChromeClient.onJsBeforeUnload(mWebView, url, message, wrap(result));
    }

    @Override
    public boolean onConsoleMessage(final android.webkit.ConsoleMessage consoleMessage) {
        return mWebChromeClient.onConsoleMessage(new ConsoleMessage() {
            @Override
            public MessageLevel messageLevel() {
                // Converts on each call by enum name, so system WARNING becomes
                // MessageLevel.WARNING; valueOf throws IllegalArgumentException for any name that
                // MessageLevel lacks.
                return MessageLevel.valueOf(consoleMessage.messageLevel().name());
            }

            @Override
            public String message() {
                return consoleMessage.message();
            }

            @Override
            public String sourceId() {
                return consoleMessage.sourceId();
            }

            @Override
            public int lineNumber() {
                return consoleMessage.lineNumber();
            }
        });
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Returns the delegate's poster as it is.
        return mWebChromeClient.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return mWebChromeClient.getVideoLoadingProgressView();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
        // callback::invoke binds to the system callback, so the app's grant or denial reaches the
        // engine with the same arguments.
        mWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        mWebChromeClient.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                     final FileChooserParams params) {
        // The Uri array the app delivers goes straight to the system callback; the params adapter
        // reads the system params each time one of its methods is called.
        return mWebChromeClient.onShowFileChooser(mWebView, filePathCallback::onReceiveValue,
                new com.syronix.common.web.WebChromeClient.FileChooserParams() {
                    @Override
                    public Intent createIntent() {
                        return params.createIntent();
                    }

                    @Override
                    public String[] getAcceptTypes() {
                        return params.getAcceptTypes();
                    }

                    @Override
                    public String getFilenameHint() {
                        return params.getFilenameHint();
                    }

                    @Override
                    public int getMode() {
                        return params.getMode();
                    }

                    @Override
                    public CharSequence getTitle() {
                        return params.getTitle();
                    }

                    @Override
                    public boolean isCaptureEnabled() {
                        return params.isCaptureEnabled();
                    }
                });
    }

    /**
     * Shared by alert, confirm and beforeunload, whose results have only confirm and cancel; each
     * call makes a new wrapper tied to one system result.
     */
    private static com.syronix.common.web.JsResult wrap(final JsResult result) {
        return new com.syronix.common.web.JsResult() {
            @Override
            public void cancel() {
                result.cancel();
            }

            @Override
            public void confirm() {
                result.confirm();
            }
        };
    }
}
