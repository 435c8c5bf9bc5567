/*
 * Engine-neutral base class of page UI callbacks for a web view; subclasses override only the
 * hooks they need. Most hooks do nothing and return false or null. The exceptions are these:
 * onConsoleMessage(ConsoleMessage) forwards to the deprecated three-argument overload, the quota
 * hooks re-grant the current quota, openFileChooser answers null at once, and onJsTimeout returns
 * true. FileChooserParams adds static helpers that turn an activity result into URIs through
 * whichever engine's parser applies.
 */
package com.syronix.common.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebChromeClient {
    public static ChangeQuickRedirect changeQuickRedirect;


    public void onProgressChanged(WebView webView, int newProgress) {
    }


    public void onReceivedTitle(WebView webView, String title) {
    }


    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
    }


    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
    }


    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
    }


    @Deprecated
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback customViewCallback) {
    }


    public void onHideCustomView() {
    }


    /**
     * Returns false by default and leaves resultMsg untouched.
     */
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }


    public void onRequestFocus(WebView webView) {
    }


    public void onCloseWindow(WebView webView) {
    }


    /**
     * Returns false by default without using jsResult; the confirm, prompt and before-unload hooks
     * below follow the same pattern.
     */
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        return false;
    }


    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        return false;
    }


    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        return false;
    }


    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        return false;
    }


    /**
     * Unless patched, pulls the message, line number and source id out of consoleMessage and calls
     * the deprecated overload, so a subclass overriding only the old signature still receives
     * console output. It then returns false, and consoleMessage must be non-null.
     */
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 10683, new Class[]{ConsoleMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
        return false;
    }


    public Bitmap getDefaultVideoPoster() {
        return null;
    }


    public View getVideoLoadingProgressView() {
        return null;
    }


    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
    }


    /**
     * Reached from onConsoleMessage(ConsoleMessage) above; empty by default.
     */
    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
    }


    /**
     * Returns true by default, unlike the other boolean hooks in this class.
     */
    @Deprecated
    public boolean onJsTimeout() {
        return true;
    }


    /**
     * Grants exactly the current quota, so storage is not enlarged; estimatedDatabaseSize and
     * totalQuota are ignored, and quotaUpdater must be non-null.
     */
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(quota);
    }


    /**
     * Same policy: the quota stays at its current value whatever requiredStorage is, so a request
     * of 10 MB against a quota of 5 MB still updates to 5 MB.
     */
    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(quota);
    }


    /**
     * The default never calls callback.invoke, so no geolocation answer is given for origin unless
     * a subclass supplies one.
     */
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }


    public void onGeolocationPermissionsHidePrompt() {
    }


    /**
     * Returns false by default and leaves valueCallback unused.
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        return false;
    }


    /**
     * Completes the request at once with a null URI; valueCallback must be non-null.
     */
    @Deprecated
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        valueCallback.onReceiveValue(null);
    }

    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    /**
     * Abstract description of a file-chooser request, filled in by an engine adapter, plus static
     * parsers that turn an activity result into URIs.
     */
    public abstract static class FileChooserParams {
        public static final int MODE_OPEN = 0;
        public static final int MODE_OPEN_FOLDER = 2;
        public static final int MODE_OPEN_MULTIPLE = 1;
        public static final int MODE_SAVE = 3;
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract Intent createIntent();

        public abstract String[] getAcceptTypes();

        public abstract String getFilenameHint();

        public abstract int getMode();

        public abstract CharSequence getTitle();

        public abstract boolean isCaptureEnabled();


        /**
         * Below Lollipop there is no platform parser to call, so the result is null; from API 21
         * on, the call goes to the android.webkit parser.
         */
        public static Uri[] parseResult(int resultCode, Intent data) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resultCode), data}, null, changeQuickRedirect, true, 10684, new Class[]{Integer.TYPE, Intent.class}, Uri[].class);
            if (proxy.isSupported) {
                return (Uri[]) proxy.result;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            } else {
                return null;
            }
        }


        /**
         * isX5 selects the X5 parser. Otherwise the call falls through to the two-argument
         * overload, which applies the API-level check and its own patch hook.
         */
        public static Uri[] parseResult(int resultCode, Intent data, boolean isX5) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resultCode), data, new Byte(isX5 ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10685, new Class[]{Integer.TYPE, Intent.class, Boolean.TYPE}, Uri[].class);
            if (proxy.isSupported) {
                return (Uri[]) proxy.result;
            } else if (isX5) {
                return com.tencent.smtt.sdk.WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            } else {
                return parseResult(resultCode, data);
            }
        }
    }
}
