/*
 * Adapts callbacks from the X5 SDK's WebChromeClient to the app's own WebChromeClient and WebView
 * types. Callbacks that receive an X5 WebView ignore it and forward to the wrapped app client with
 * the app WebView given at construction. SDK result and callback objects (JS dialogs, custom view,
 * geolocation, quota, console message, file chooser) are wrapped in small adapter classes that
 * route the app's answers back to the SDK. Most methods first call PatchProxy.proxy with their
 * arguments; when the result reports isSupported, the forwarding is skipped and any return value
 * comes from that result instead. onCreateWindow alone rewires a Message so the app's transport is
 * translated back to an X5 view before the SDK's message is sent.
 */
package com.syronix.common.web.proxy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.syronix.common.web.GeolocationPermissions;
import com.syronix.common.web.WebView;

/**
 * One instance binds one app view to one app client for its whole life, and every forwarding
 * method goes through those two fields.
 */
public class X5WebChromeClientProxy extends WebChromeClient {

    /**
     * Static hook passed to every PatchProxy.proxy call made by this class's own methods; the
     * inner and anonymous classes each declare their own hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * App-side view handed to the app client in place of the X5 view the SDK supplies;
     * onCreateWindow also uses it to create the app transport.
     */
    private WebView mWebView;
    /**
     * Receiver of every forwarded callback; it is non-null once construction succeeds.
     */
    private com.syronix.common.web.WebChromeClient mWebChromeClient;

    public X5WebChromeClientProxy(WebView webView, com.syronix.common.web.WebChromeClient webChromeClient) {
        // Rejecting a null view or client here with a RuntimeException means no forwarding method
        // has to null-check the fields later.
        if (webView == null || webChromeClient == null) {
            throw new RuntimeException("X5WebChromeClientProxy webView is not null or webChromeClient is not null");
        } else {
            mWebView = webView;
            mWebChromeClient = webChromeClient;
        }
    }

    public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
        // Arguments are boxed (the int as an Integer) and passed with a per-method constant and
        // the parameter types; when the result reports isSupported, the forward below does not
        // run.
        if (!PatchProxy.proxy(new Object[]{webView, new Integer(newProgress)}, this, changeQuickRedirect, false, 11030, new Class[]{com.tencent.smtt.sdk.WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The progress value is passed unchanged, e.g. 75 from the SDK reaches the app client
            // as 75, paired with the stored app view.
            mWebChromeClient.onProgressChanged(mWebView, newProgress);
        }
    }

    public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String title) {
        if (!PatchProxy.proxy(new Object[]{webView, title}, this, changeQuickRedirect, false, 11031, new Class[]{com.tencent.smtt.sdk.WebView.class, String.class}, Void.TYPE).isSupported) {
            // The title string goes through as is, including null if the SDK sends null.
            mWebChromeClient.onReceivedTitle(mWebView, title);
        }
    }

    public void onReceivedIcon(com.tencent.smtt.sdk.WebView webView, Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{webView, bitmap}, this, changeQuickRedirect, false, 11032, new Class[]{com.tencent.smtt.sdk.WebView.class, Bitmap.class}, Void.TYPE).isSupported) {
            mWebChromeClient.onReceivedIcon(mWebView, bitmap);
        }
    }

    public void onReceivedTouchIconUrl(com.tencent.smtt.sdk.WebView webView, String url, boolean precomposed) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so precomposed=true goes in
        // as 1.
        if (!PatchProxy.proxy(new Object[]{webView, url, new Byte((byte) (precomposed ? 1 : 0))}, this, changeQuickRedirect, false, 11033, new Class[]{com.tencent.smtt.sdk.WebView.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            mWebChromeClient.onReceivedTouchIconUrl(mWebView, url, precomposed);
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        if (!PatchProxy.proxy(new Object[]{view, customViewCallback}, this, changeQuickRedirect, false, 11034, new Class[]{View.class, IX5WebChromeClient.CustomViewCallback.class}, Void.TYPE).isSupported) {
            // A new wrapper is made on every call so the app client can report that the view was
            // hidden through its own CustomViewCallback interface.
            mWebChromeClient.onShowCustomView(view, new ZybX5CustomViewCallbackT(customViewCallback));
        }
    }

    @Override
    @Deprecated
    public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Deprecated overload forwards straight through with no PatchProxy check, keeping
        // requestedOrientation as given.
        mWebChromeClient.onShowCustomView(view, requestedOrientation, new ZybX5CustomViewCallbackT(customViewCallback));

    }

    public void onHideCustomView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11035, new Class[0], Void.TYPE).isSupported) {
            // No arguments, so the PatchProxy call above receives an empty array and an empty type
            // list.
            mWebChromeClient.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(com.tencent.smtt.sdk.WebView webView, boolean isDialog, boolean isUserGesture, final Message message) {
        // Both booleans are boxed as Bytes of 1 or 0, and the declared return type is
        // Boolean.TYPE, so proxy.result is cast to boolean below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, new Byte((byte) (isDialog ? 1 : 0)), new Byte((byte) (isUserGesture ? 1 : 0)), message}, this, changeQuickRedirect, false, 11036, new Class[]{com.tencent.smtt.sdk.WebView.class, Boolean.TYPE, Boolean.TYPE, Message.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // The transport is an inner instance of the app WebView, created through mWebView, and
            // starts with no view so the run step can tell whether the app client supplied one.
            final WebView.WebViewTransport webViewTransport = mWebView.new WebViewTransport();
            webViewTransport.setWebView(null);
            // Once the wrapped transport is filled in, hand its X5 view over to the original X5 message
            Message wrappedMessage = Message.obtain(message.getTarget(), new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11050, new Class[0], Void.TYPE).isSupported) {
                        // The view is read when the Runnable runs, not when it is created, because
                        // the app client fills the transport only after receiving the wrapped
                        // message.
                        WebView webView = webViewTransport.getWebView();
                        // When the app left the view null, the SDK's transport is left untouched,
                        // yet the original message is still sent below, so the SDK gets a reply
                        // whenever the wrapped message is sent.
                        if (webView != null) {
                            ((com.tencent.smtt.sdk.WebView.WebViewTransport) message.obj).setWebView(webView.getX5WebView());
                        }
                        // The SDK's own message is sent only after its transport has been given
                        // the X5 view, so its handler sees the view already set.
                        message.sendToTarget();
                    }
                }
            });
            // The app client sees its own transport as obj, never the X5 one.
            wrappedMessage.obj = webViewTransport;
            // The app client's boolean is returned to the SDK as is; if the client never sends the
            // wrapped message, the SDK's message is never sent either.
            return mWebChromeClient.onCreateWindow(mWebView, isDialog, isUserGesture, wrappedMessage);
        }
    }

    @Override
    public void onRequestFocus(com.tencent.smtt.sdk.WebView webView) {
        if (!PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 11037, new Class[]{com.tencent.smtt.sdk.WebView.class}, Void.TYPE).isSupported) {
            // The X5 view argument is dropped and the stored app view is passed instead.
            mWebChromeClient.onRequestFocus(mWebView);
        }
    }

    @Override
    public void onCloseWindow(com.tencent.smtt.sdk.WebView webView) {
        if (!PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 11038, new Class[]{com.tencent.smtt.sdk.WebView.class}, Void.TYPE).isSupported) {
            // Same swap as onRequestFocus: the app client is told which app view to close.
            mWebChromeClient.onCloseWindow(mWebView);
        }
    }

    @Override
    public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult jsResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, url, message, jsResult}, this, changeQuickRedirect, false, 11039, new Class[]{com.tencent.smtt.sdk.WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // The app client's boolean goes back to the SDK, and the wrapper routes the app's
            // confirm or cancel to the SDK's JsResult.
            return mWebChromeClient.onJsAlert(mWebView, url, message, new ZybX5JsResultT(jsResult));
        }
    }

    @Override
    public boolean onJsConfirm(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult jsResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, url, message, jsResult}, this, changeQuickRedirect, false, 11040, new Class[]{com.tencent.smtt.sdk.WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // Same shape as onJsAlert, with its own PatchProxy constant; the page's answer depends
            // on whether the app calls confirm or cancel on the wrapper.
            return mWebChromeClient.onJsConfirm(mWebView, url, message, new ZybX5JsResultT(jsResult));
        }
    }

    @Override
    public boolean onJsPrompt(com.tencent.smtt.sdk.WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, url, message, defaultValue, jsPromptResult}, this, changeQuickRedirect, false, 11041, new Class[]{com.tencent.smtt.sdk.WebView.class, String.class, String.class, String.class, JsPromptResult.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // The prompt wrapper also carries confirm(String), so text the app supplies reaches
            // the SDK result; defaultValue is passed unchanged.
            return mWebChromeClient.onJsPrompt(mWebView, url, message, defaultValue, new ZybX5JsPromptResultT(jsPromptResult));
        }
    }

    @Override
    public boolean onJsBeforeUnload(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult jsResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, url, message, jsResult}, this, changeQuickRedirect, false, 11042, new Class[]{com.tencent.smtt.sdk.WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // The wrapped result lets the app client confirm or cancel leaving the page, with the
            // same boolean pass-through as the other dialogs.
            return mWebChromeClient.onJsBeforeUnload(mWebView, url, message, new ZybX5JsResultT(jsResult));
        }
    }

    @Override
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Deprecated path with no PatchProxy check; the three long sizes pass unchanged and only
        // the updater is wrapped.
        mWebChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, new ZybX5QuotaUpdaterT(quotaUpdater));
    }

    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Like onExceededDatabaseQuota, both longs pass unchanged and the app's updateQuota call
        // reaches the SDK updater.
        mWebChromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, new ZybX5QuotaUpdaterT(quotaUpdater));
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        if (!PatchProxy.proxy(new Object[]{origin, geolocationPermissionsCallback}, this, changeQuickRedirect, false, 11043, new Class[]{String.class, GeolocationPermissionsCallback.class}, Void.TYPE).isSupported) {
            // The wrapper lets the app client answer with origin, allow and retain through its own
            // GeolocationPermissions.Callback type.
            mWebChromeClient.onGeolocationPermissionsShowPrompt(origin, new ZybX5GeolocationPermissionsCallbackT(geolocationPermissionsCallback));
        }
    }

    public void onGeolocationPermissionsHidePrompt() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11044, new Class[0], Void.TYPE).isSupported) {
            // Takes no arguments, so nothing needs translating before the forward.
            mWebChromeClient.onGeolocationPermissionsHidePrompt();
        }
    }

    @Deprecated
    public boolean onJsTimeout() {
        // Deprecated and unchecked by PatchProxy; the app client's boolean is returned directly.
        return mWebChromeClient.onJsTimeout();
    }

    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        // Deprecated overload: message, lineNumber and sourceId go through unchanged, with no
        // wrapper.
        mWebChromeClient.onConsoleMessage(message, lineNumber, sourceId);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 11045, new Class[]{ConsoleMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // The SDK message is wrapped rather than copied, so each field is read from it only
            // when the app client asks.
            return mWebChromeClient.onConsoleMessage(new ZybX5ConsoleMessageT(consoleMessage));
        }
    }

    public Bitmap getDefaultVideoPoster() {
        // Has no view argument, so nothing is swapped; without a PatchProxy result the app
        // client's bitmap is returned as is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11046, new Class[0], Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        } else {
            return mWebChromeClient.getDefaultVideoPoster();
        }
    }

    public View getVideoLoadingProgressView() {
        // Same pattern as getDefaultVideoPoster, returning the app client's View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11047, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        } else {
            return mWebChromeClient.getVideoLoadingProgressView();
        }
    }

    /**
     * The SDK callback is final because the anonymous app callback captures it.
     */
    public void getVisitedHistory(final ValueCallback<String[]> valueCallback) {
        if (!PatchProxy.proxy(new Object[]{valueCallback}, this, changeQuickRedirect, false, 11048, new Class[]{ValueCallback.class}, Void.TYPE).isSupported) {
            mWebChromeClient.getVisitedHistory(new com.syronix.common.web.ValueCallback<String[]>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onReceiveValue(String[] history) {
                    if (!PatchProxy.proxy(new Object[]{history}, this, changeQuickRedirect, false, 11051, new Class[]{String[].class}, Void.TYPE).isSupported) {
                        // Whatever array the app client delivers, including null, goes straight to
                        // the SDK callback with no copying.
                        valueCallback.onReceiveValue(history);
                    }
                }
            });
        }
    }

    @Override
    public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 11049, new Class[]{com.tencent.smtt.sdk.WebView.class, ValueCallback.class, WebChromeClient.FileChooserParams.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // Declared with the raw app ValueCallback type; the Uri array it receives reaches the
            // SDK callback unchanged, e.g. two picked files arrive as a two-element array.
            com.syronix.common.web.ValueCallback valueCallback = new com.syronix.common.web.ValueCallback<Uri[]>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onReceiveValue(Uri[] uris) {
                    if (!PatchProxy.proxy(new Object[]{uris}, this, changeQuickRedirect, false, 11053, new Class[]{Uri[].class}, Void.TYPE).isSupported) {
                        filePathCallback.onReceiveValue(uris);
                    }
                }
            };
            // Each getter checks PatchProxy first and otherwise reads the SDK params on every
            // call, so no value is cached in this adapter.
            com.syronix.common.web.WebChromeClient.FileChooserParams appFileChooserParams = new com.syronix.common.web.WebChromeClient.FileChooserParams() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public int getMode() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11055, new Class[0], Integer.TYPE);
                    if (proxy.isSupported) {
                        return (int) proxy.result;
                    } else {
                        // The mode int passes through unchanged, so the app sees the SDK's value,
                        // not a remapped constant.
                        return fileChooserParams.getMode();
                    }
                }

                public String[] getAcceptTypes() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11056, new Class[0], String[].class);
                    if (proxy.isSupported) {
                        return (String[]) proxy.result;
                    } else {
                        // The accept-type array is returned as the SDK gives it, not copied.
                        return fileChooserParams.getAcceptTypes();
                    }
                }

                public boolean isCaptureEnabled() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11057, new Class[0], Boolean.TYPE);
                    if (proxy.isSupported) {
                        return (boolean) proxy.result;
                    } else {
                        // The capture flag passes through unchanged.
                        return fileChooserParams.isCaptureEnabled();
                    }
                }

                public CharSequence getTitle() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11058, new Class[0], CharSequence.class);
                    if (proxy.isSupported) {
                        return (CharSequence) proxy.result;
                    } else {
                        // Title and filename hint (below) are returned straight from the SDK
                        // params.
                        return fileChooserParams.getTitle();
                    }
                }

                public String getFilenameHint() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11059, new Class[0], String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    } else {
                        return fileChooserParams.getFilenameHint();
                    }
                }

                public Intent createIntent() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11060, new Class[0], Intent.class);
                    if (proxy.isSupported) {
                        return (Intent) proxy.result;
                    } else {
                        // The Intent comes from the SDK params, built only when the app asks for
                        // it.
                        return fileChooserParams.createIntent();
                    }
                }
            };
            // The app client's boolean becomes this method's answer to the SDK.
            return mWebChromeClient.onShowFileChooser(mWebView, valueCallback, appFileChooserParams);
        }
    }

    @Deprecated
    public void openFileChooser(final ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // Deprecated and unchecked by PatchProxy at this level; a raw app ValueCallback is built
        // so the single Uri can be passed back.
        mWebChromeClient.openFileChooser(new com.syronix.common.web.ValueCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onReceiveValue(Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11062, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    // The raw interface delivers Object; it is cast to Uri and passed to the typed
                    // overload below, so null passes through and a non-Uri value throws
                    // ClassCastException.
                    onReceiveValue((Uri) o);
                }
            }

            public void onReceiveValue(Uri uri) {
                if (!PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 11061, new Class[]{Uri.class}, Void.TYPE).isSupported) {
                    // The chosen Uri reaches the SDK callback unchanged.
                    valueCallback.onReceiveValue(uri);
                }
            }
        }, acceptType, capture);
    }

    /**
     * Non-static inner adapter, so each instance also holds a reference to the proxy that created
     * it; confirm and cancel go to the held SDK result.
     */
    public class ZybX5JsResultT implements com.syronix.common.web.JsResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set once in the constructor and never reassigned.
         */
        com.tencent.smtt.export.external.interfaces.JsResult mJsResult;

        ZybX5JsResultT(com.tencent.smtt.export.external.interfaces.JsResult jsResult) {
            mJsResult = jsResult;
        }

        public void cancel() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11072, new Class[0], Void.TYPE).isSupported) {
                // The app's cancel becomes the SDK's cancel, unless PatchProxy reports
                // isSupported.
                mJsResult.cancel();
            }
        }

        public void confirm() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11073, new Class[0], Void.TYPE).isSupported) {
                mJsResult.confirm();
            }
        }
    }

    /**
     * Prompt adapter: both confirm forms and cancel forward to the held SDK prompt result.
     */
    public class ZybX5JsPromptResultT implements com.syronix.common.web.JsPromptResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        com.tencent.smtt.export.external.interfaces.JsPromptResult mJsPromptResult;

        ZybX5JsPromptResultT(com.tencent.smtt.export.external.interfaces.JsPromptResult jsPromptResult) {
            mJsPromptResult = jsPromptResult;
        }

        public void cancel() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11069, new Class[0], Void.TYPE).isSupported) {
                mJsPromptResult.cancel();
            }
        }

        public void confirm() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11070, new Class[0], Void.TYPE).isSupported) {
                mJsPromptResult.confirm();
            }
        }

        public void confirm(String result) {
            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11071, new Class[]{String.class}, Void.TYPE).isSupported) {
                // The text goes back unchanged, e.g. confirm("abc") passes "abc" to the SDK
                // result.
                mJsPromptResult.confirm(result);
            }
        }
    }

    /**
     * Lets the app's geolocation answer reach the SDK callback without the app depending on the
     * SDK type.
     */
    public class ZybX5GeolocationPermissionsCallbackT implements GeolocationPermissions.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        GeolocationPermissionsCallback mCallback;

        ZybX5GeolocationPermissionsCallbackT(GeolocationPermissionsCallback callback) {
            mCallback = callback;
        }

        public void invoke(String origin, boolean allow, boolean retain) {
            // allow and retain are boxed as Bytes, so invoke(origin, true, false) goes to
            // PatchProxy as 1 and 0, while the forward below keeps the original booleans.
            if (!PatchProxy.proxy(new Object[]{origin, new Byte((byte) (allow ? 1 : 0)), new Byte((byte) (retain ? 1 : 0))}, this, changeQuickRedirect, false, 11068, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                mCallback.invoke(origin, allow, retain);
            }
        }
    }

    public class ZybX5QuotaUpdaterT implements com.syronix.common.web.WebStorage.QuotaUpdater {
        public static ChangeQuickRedirect changeQuickRedirect;
        WebStorage.QuotaUpdater mQuotaUpdater;

        ZybX5QuotaUpdaterT(WebStorage.QuotaUpdater quotaUpdater) {
            this.mQuotaUpdater = quotaUpdater;
        }

        /**
         * The long is boxed as a Long for PatchProxy, and the forward passes the primitive
         * unchanged.
         */
        public void updateQuota(long newQuota) {
            if (!PatchProxy.proxy(new Object[]{new Long(newQuota)}, this, changeQuickRedirect, false, 11074, new Class[]{Long.TYPE},
                    Void.TYPE).isSupported) {
                mQuotaUpdater.updateQuota(newQuota);
            }
        }
    }

    public class ZybX5CustomViewCallbackT implements com.syronix.common.web.WebChromeClient.CustomViewCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

        ZybX5CustomViewCallbackT(IX5WebChromeClient.CustomViewCallback customViewCallback) {
            this.mCustomViewCallback = customViewCallback;
        }

        /**
         * Tells the SDK the custom view is gone, unless PatchProxy reports isSupported.
         */
        public void onCustomViewHidden() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11067, new Class[0],
                    Void.TYPE).isSupported) {
                mCustomViewCallback.onCustomViewHidden();
            }
        }
    }

    /**
     * Static because it needs no outer proxy instance; it extends the app's ConsoleMessage and
     * reads each field from the SDK message on demand.
     */
    public static class ZybX5ConsoleMessageT extends com.syronix.common.web.ConsoleMessage {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ConsoleMessage mConsoleMessage;

        ZybX5ConsoleMessageT(ConsoleMessage consoleMessage) {
            mConsoleMessage = consoleMessage;
        }

        public MessageLevel messageLevel() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11063, new Class[0], MessageLevel.class);
            if (proxy.isSupported) {
                return (MessageLevel) proxy.result;
            } else {
                // Levels are mapped by enum name, e.g. an SDK level WARNING becomes the app's
                // WARNING; a name with no matching app constant makes valueOf throw
                // IllegalArgumentException, and the lookup repeats on every call.
                return MessageLevel.valueOf(mConsoleMessage.messageLevel().name());
            }
        }

        public String message() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11064, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            } else {
                // Message text, and the sourceId below, are returned straight from the SDK
                // message.
                return mConsoleMessage.message();
            }
        }

        public String sourceId() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11065, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            } else {
                return mConsoleMessage.sourceId();
            }
        }

        public int lineNumber() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11066, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (int) proxy.result;
            } else {
                // The line number int passes unchanged.
                return mConsoleMessage.lineNumber();
            }
        }
    }
}
