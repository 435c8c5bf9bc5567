/*
 * Adapts the smtt SDK's WebViewClient callbacks to the application's own
 * com.syronix.common.web.WebViewClient, so that page, request, error, SSL, auth, key and renderer
 * events raised by the engine reach a single app-level client. Each forwarded call drops the
 * engine's WebView argument and passes the app WebView given at construction instead. Engine-side
 * objects are turned into app-side types by the nested wrapper classes. Most methods, including
 * most wrapper methods, first call PatchProxy.proxy with their class's static changeQuickRedirect.
 * When the returned result is supported, its value replaces the normal body; otherwise the body
 * runs. The wrappers keep the engine object and delegate on every call, except
 * ZybX5WebResourceRequest, which stores copied values.
 */
package com.syronix.common.web.proxy;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebViewClient;
import com.syronix.common.web.WebView;

import java.io.InputStream;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Map;

/**
 * One instance ties the engine to exactly one app WebView and one app client; both fields are set
 * only in the constructor and are never reassigned here, so every callback on an instance goes to
 * the same pair.
 */
public class X5WebViewClientProxy extends WebViewClient {
    /**
     * Static, so one value is shared by all instances of this outer class; the nested and
     * anonymous classes each declare their own field of the same name, and each of those is
     * consulted separately by its own PatchProxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every forwarded callback; the constructor guarantees it is non-null, which is why
     * no method below checks it.
     */
    private com.syronix.common.web.WebViewClient mWebViewClient;
    private WebView mWebView;

    public X5WebViewClientProxy(WebView webView, com.syronix.common.web.WebViewClient webViewClient) {
        if (webView == null || webViewClient == null) {
            throw new RuntimeException("X5WebViewClientProxy webView is not null or webViewClient is not null");
        }
        // Fields are assigned only after both null checks pass, so a half-initialised proxy can
        // never exist.
        mWebView = webView;
        mWebViewClient = webViewClient;
    }

    /**
     * Deprecated string variant: forwards straight to the app client with no PatchProxy check, and
     * the app client's boolean is returned unchanged as the override decision.
     */
    @Deprecated
    @Override
    public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
        return mWebViewClient.shouldOverrideUrlLoading(mWebView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView,
                                            WebResourceRequest webResourceRequest) {
        // If the proxy result is supported, its boolean is returned as the decision and neither
        // the guard below nor the app client is reached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, webResourceRequest}, this,
                changeQuickRedirect, false, 11075,
                new Class[]{com.tencent.smtt.sdk.WebView.class, WebResourceRequest.class}, boolean.class);
        if (!result.isSupported) {
            // The request is converted only on API 21 or later with a non-null request and URL. In
            // every other case the method falls through to return true, so the app client is not
            // consulted and the engine is told the load was overridden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && null != webResourceRequest
                    && null != webResourceRequest.getUrl()) {
                boolean isRedirect = false;
                // isRedirect is read only on API 24 or later. Below that it stays false, so on
                // older systems the app client sees every request here as a non-redirect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    isRedirect = webResourceRequest.isRedirect();
                }

                // Snapshots the request: the URL is stored as a string and re-parsed by getUrl,
                // the flags and method are copied, and the header map reference is kept as
                // returned by the engine.
                ZybX5WebResourceRequest x5WebResourceRequest =
                        new ZybX5WebResourceRequest(webResourceRequest.getUrl().toString(),
                                webResourceRequest.isForMainFrame(), isRedirect,
                                webResourceRequest.hasGesture(), webResourceRequest.getMethod(),
                                webResourceRequest.getRequestHeaders());
                // The app client's answer becomes the engine's answer, so returning false here
                // lets the engine load the URL itself.
                return mWebViewClient.shouldOverrideUrlLoading(mWebView, x5WebResourceRequest);
            }
            // Reached only when the guard above fails, for example on an API below 21 or when
            // getUrl returns null.
            return true;
        }
        return (boolean) result.result;
    }

    @Override
    public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap favicon) {
        // The arguments are passed to PatchProxy as an Object array in the same order as the Class
        // array, a pattern every patched method in this file follows.
        if (!PatchProxy.proxy(new Object[]{webView, url, favicon}, this, changeQuickRedirect, false, 11076,
                new Class[]{com.tencent.smtt.sdk.WebView.class, String.class, Bitmap.class}, void.class).isSupported) {
            mWebViewClient.onPageStarted(mWebView, url, favicon);
        }
    }

    @Override
    public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
        // Forwards url unchanged; the engine's view argument goes only into the PatchProxy
        // argument list, never to the app client.
        if (!PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 11077,
                new Class[]{com.tencent.smtt.sdk.WebView.class, String.class}, void.class).isSupported) {
            mWebViewClient.onPageFinished(mWebView, url);
        }
    }

    @Override
    public void onLoadResource(com.tencent.smtt.sdk.WebView webView, String url) {
        if (!PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 11078,
                new Class[]{com.tencent.smtt.sdk.WebView.class, String.class}, void.class).isSupported) {
            mWebViewClient.onLoadResource(mWebView, url);
        }
    }

    @Override
    public void onPageCommitVisible(com.tencent.smtt.sdk.WebView webView, String url) {
        if (!PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 11079,
                new Class[]{com.tencent.smtt.sdk.WebView.class, String.class}, void.class).isSupported) {
            mWebViewClient.onPageCommitVisible(mWebView, url);
        }
    }

    /**
     * Deprecated string variant, with no PatchProxy check. Only the mime type, encoding and data
     * stream are carried over, so headers and status from the app response are not applied on this
     * path.
     */
    @Deprecated
    @Override
    public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, String url) {
        com.syronix.common.web.WebResourceResponse response = mWebViewClient.shouldInterceptRequest(mWebView, url);
        if (response != null) {
            return new WebResourceResponse(response.getMimeType(), response.getEncoding(),
                    response.getData());
        } else {
            // A null return lets the engine fetch the resource itself.
            return null;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView,
                                                      WebResourceRequest webResourceRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, webResourceRequest}, this,
                changeQuickRedirect, false, 11080,
                new Class[]{com.tencent.smtt.sdk.WebView.class, WebResourceRequest.class}, WebResourceResponse.class);
        // A supported proxy result is returned as the response, possibly null, before any
        // conversion happens.
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        // Same guard as shouldOverrideUrlLoading, but a failing guard returns null here, so the
        // engine loads the resource itself instead of treating it as handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != webResourceRequest &&
                null != webResourceRequest.getUrl()) {
            boolean isRedirect = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                isRedirect = webResourceRequest.isRedirect();
            }

            ZybX5WebResourceRequest x5WebResourceRequest
                    = new ZybX5WebResourceRequest(webResourceRequest.getUrl().toString(),
                    webResourceRequest.isForMainFrame(), isRedirect,
                    webResourceRequest.hasGesture(), webResourceRequest.getMethod(),
                    webResourceRequest.getRequestHeaders());
            // The app client sees the same snapshot request type that shouldOverrideUrlLoading
            // builds.
            com.syronix.common.web.WebResourceResponse response = mWebViewClient.shouldInterceptRequest(mWebView, x5WebResourceRequest);
            if (response != null) {
                // The engine response is built from the app response's mime type, encoding and
                // stream, then its headers are copied over.
                WebResourceResponse x5Response = new WebResourceResponse(response.getMimeType(), response.getEncoding(),
                        response.getData());
                x5Response.setResponseHeaders(response.getResponseHeaders());
                int statusCode = response.getStatusCode();
                String reasonPhrase = response.getReasonPhrase();
                // && binds tighter than ||, so status and reason are set when the status code
                // differs, or when the app reason is non-null and differs. Example: equal codes
                // with a null app reason skip the call and keep the reason on x5Response; code 404
                // against a different default sets both values.
                if (statusCode != x5Response.getStatusCode()
                        || reasonPhrase != null && !reasonPhrase.equals(x5Response.getReasonPhrase())) {
                    x5Response.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
                }
                return x5Response;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Deprecated redirect callback: forwarded with both Message objects and no PatchProxy check;
     * the app client decides which message to send.
     */
    @Deprecated
    @Override
    public void onTooManyRedirects(com.tencent.smtt.sdk.WebView webView, Message cancelMsg, Message continueMsg) {
        mWebViewClient.onTooManyRedirects(mWebView, cancelMsg, continueMsg);
    }

    /**
     * Deprecated error callback: forwarded as is with no PatchProxy check, keeping the numeric
     * code, description and failing URL.
     */
    @Deprecated
    @Override
    public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int errorCode, String description, String failingUrl) {
        mWebViewClient.onReceivedError(mWebView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceError error) {
        if (!PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 11081,
                new Class[]{com.tencent.smtt.sdk.WebView.class, WebResourceRequest.class, WebResourceError.class},
                void.class).isSupported) {
            // Below API 21 the error is dropped and the app client is not told about it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            // A null request is passed on as null rather than wrapped; otherwise the wrapper reads
            // from the engine request on each getter call.
            ZybX5WebResourceRequestT requesT = request == null ? null : new ZybX5WebResourceRequestT(request);
            com.syronix.common.web.WebResourceError errorT = null;
            if (error != null) {
                // The anonymous adapter captures the engine error and reads its description and
                // code on each call, so the values are never copied. Each getter runs its own
                // PatchProxy check against this anonymous class's field.
                errorT = new com.syronix.common.web.WebResourceError() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public CharSequence getDescription() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                11093, new Class[0], CharSequence.class);
                        if (result.isSupported) {
                            return (CharSequence) result.result;
                        }
                        return error.getDescription();
                    }

                    @Override
                    public int getErrorCode() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                11094, new Class[0], int.class);
                        if (result.isSupported) {
                            // The supported result arrives boxed, so it is unboxed through Integer
                            // before being returned as int.
                            return (Integer) result.result;
                        }
                        return error.getErrorCode();
                    }
                };
            }
            // The app client must accept null for the request, the error, or both.
            mWebViewClient.onReceivedError(mWebView, requesT, errorT);
        }
    }

    @Override
    public void onReceivedHttpError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (!PatchProxy.proxy(new Object[]{view, request, errorResponse}, this, changeQuickRedirect, false, 11082,
                new Class[]{com.tencent.smtt.sdk.WebView.class, WebResourceRequest.class, WebResourceResponse.class},
                void.class).isSupported) {
            // Both wrappers only store the engine objects; every getter and setter reads from or
            // writes to them at call time.
            ZybX5WebResourceRequestT requesT = new ZybX5WebResourceRequestT(request);
            ZybX5WebResourceResponseT errorResponseT = new ZybX5WebResourceResponseT(errorResponse);
            mWebViewClient.onReceivedHttpError(mWebView, requesT, errorResponseT);
        }
    }

    @Override
    public void onFormResubmission(com.tencent.smtt.sdk.WebView webView, Message dontResend, Message resend) {
        if (!PatchProxy.proxy(new Object[]{webView, dontResend, resend}, this, changeQuickRedirect, false, 11083,
                new Class[]{com.tencent.smtt.sdk.WebView.class, Message.class, Message.class},
                void.class).isSupported) {
            mWebViewClient.onFormResubmission(mWebView, dontResend, resend);
        }
    }

    @Override
    public void doUpdateVisitedHistory(com.tencent.smtt.sdk.WebView webView, String url, boolean isReload) {
        // isReload goes into the argument array as a Byte of 1 or 0, while the Class array
        // declares boolean.class for that position.
        if (!PatchProxy.proxy(new Object[]{webView, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11084,
                new Class[]{com.tencent.smtt.sdk.WebView.class, String.class, boolean.class},
                void.class).isSupported) {
            mWebViewClient.doUpdateVisitedHistory(mWebView, url, isReload);
        }
    }

    @Override
    public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (!PatchProxy.proxy(new Object[]{webView, sslErrorHandler, sslError}, this, changeQuickRedirect, false, 11085,
                new Class[]{com.tencent.smtt.sdk.WebView.class, SslErrorHandler.class, SslError.class},
                void.class).isSupported) {
            // The handler wrapper lets the app client call proceed or cancel, and these pass
            // through to the engine handler that decides the load.
            ZybX5SslErrorHandler x5SslErrorHandler = new ZybX5SslErrorHandler(sslErrorHandler);
            // The SSL error wrapper reads the certificate and error flags from the engine error on
            // demand.
            ZybX5SslError x5SslError = new ZybX5SslError(sslError);
            mWebViewClient.onReceivedSslError(mWebView, x5SslErrorHandler, x5SslError);
        }
    }

    @Override
    public void onReceivedClientCertRequest(com.tencent.smtt.sdk.WebView view, ClientCertRequest clientCertRequest) {
        if (!PatchProxy.proxy(new Object[]{view, clientCertRequest}, this, changeQuickRedirect, false, 11086,
                new Class[]{com.tencent.smtt.sdk.WebView.class, ClientCertRequest.class}, void.class).isSupported) {
            // The wrapper forwards the app client's cancel, ignore or proceed decision to the
            // engine request.
            ZybX5ClientCertRequest client = new ZybX5ClientCertRequest(clientCertRequest);
            mWebViewClient.onReceivedClientCertRequest(mWebView, client);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(com.tencent.smtt.sdk.WebView view, HttpAuthHandler handler, String host, String realm) {
        if (!PatchProxy.proxy(new Object[]{view, handler, host, realm}, this, changeQuickRedirect, false, 11087,
                new Class[]{com.tencent.smtt.sdk.WebView.class, HttpAuthHandler.class, String.class, String.class}, void.class).isSupported) {
            // host and realm are passed through unchanged; the app client answers via the
            // wrapper's proceed or cancel.
            ZybX5HttpAuthHandler httpAuthHandler = new ZybX5HttpAuthHandler(handler);
            mWebViewClient.onReceivedHttpAuthRequest(mWebView, httpAuthHandler, host, realm);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(com.tencent.smtt.sdk.WebView webView, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, keyEvent}, this, changeQuickRedirect, false, 11088,
                new Class[]{com.tencent.smtt.sdk.WebView.class, KeyEvent.class}, boolean.class);
        // When the proxy result is not supported, the app client's boolean decides whether the key
        // event is consumed before the engine handles it.
        return result.isSupported ? (boolean) result.result : mWebViewClient.shouldOverrideKeyEvent(mWebView, keyEvent);
    }

    @Override
    public void onUnhandledKeyEvent(com.tencent.smtt.sdk.WebView view, KeyEvent keyEvent) {
        if (!PatchProxy.proxy(new Object[]{view, keyEvent}, this, changeQuickRedirect, false, 11089,
                new Class[]{com.tencent.smtt.sdk.WebView.class, KeyEvent.class}, void.class).isSupported) {
            mWebViewClient.onUnhandledKeyEvent(mWebView, keyEvent);
        }
    }

    @Override
    public void onScaleChanged(com.tencent.smtt.sdk.WebView webView, float oldScale, float newScale) {
        // The floats are autoboxed into the argument array, while the Class array declares them as
        // float.class.
        if (!PatchProxy.proxy(new Object[]{webView, oldScale, newScale}, this, changeQuickRedirect, false, 11090,
                new Class[]{com.tencent.smtt.sdk.WebView.class, float.class, float.class}, void.class).isSupported) {
            mWebViewClient.onScaleChanged(mWebView, oldScale, newScale);
        }
    }

    @Override
    public void onReceivedLoginRequest(com.tencent.smtt.sdk.WebView webView, String realm, String account, String args) {
        // Forwards realm, account and args unchanged, without checking them for null.
        if (!PatchProxy.proxy(new Object[]{webView, realm, account, args}, this, changeQuickRedirect, false, 11091,
                new Class[]{com.tencent.smtt.sdk.WebView.class, String.class, String.class, String.class}, void.class).isSupported) {
            mWebViewClient.onReceivedLoginRequest(mWebView, realm, account, args);
        }
    }

    @Override
    public boolean onRenderProcessGone(final com.tencent.smtt.sdk.WebView webView, final WebViewClient.RenderProcessGoneDetail renderProcessGoneDetail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, renderProcessGoneDetail}, this, changeQuickRedirect, false, 11092,
                new Class[]{com.tencent.smtt.sdk.WebView.class, WebViewClient.RenderProcessGoneDetail.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        // The app client gets an anonymous detail adapter that reads from the engine detail
        // lazily, so its value is not fixed when the callback arrives.
        return mWebViewClient.onRenderProcessGone(mWebView, new com.syronix.common.web.RenderProcessGoneDetail() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean didCrash() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11095,
                        new Class[0], boolean.class);
                if (result.isSupported) {
                    return (boolean) result.result;
                }
                // A null engine detail yields false rather than an exception.
                return (renderProcessGoneDetail != null && renderProcessGoneDetail.didCrash());
            }

            // Returns a fixed 0 and never reads the engine detail; unlike didCrash, it has no
            // PatchProxy check.
            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        });
    }

    /**
     * Wraps the engine's HTTP auth handler; every call goes through a PatchProxy check and then to
     * the stored handler.
     */
    public static class ZybX5HttpAuthHandler implements com.syronix.common.web.HttpAuthHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private HttpAuthHandler mHttpAuthHandler;

        /**
         * Package-private, so only code in this package, such as onReceivedHttpAuthRequest, can
         * create one; the handler is stored without a null check.
         */
        ZybX5HttpAuthHandler(HttpAuthHandler httpAuthHandler) {
            mHttpAuthHandler = httpAuthHandler;
        }

        @Override
        public void proceed(String username, String password) {
            if (!PatchProxy.proxy(new Object[]{username, password}, this, changeQuickRedirect, false, 11103,
                    new Class[]{String.class, String.class}, void.class).isSupported) {
                // The credentials go straight to the engine handler, which resumes the request
                // with them.
                mHttpAuthHandler.proceed(username, password);
            }
        }

        @Override
        public void cancel() {
            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11104,
                    new Class[]{}, void.class).isSupported) {
                mHttpAuthHandler.cancel();
            }
        }

        @Override
        public boolean useHttpAuthUsernamePassword() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11105,
                    new Class[]{}, boolean.class);
            // When the proxy result is not supported, the engine handler's own answer is returned.
            return result.isSupported ? (boolean) result.result : mHttpAuthHandler.useHttpAuthUsernamePassword();
        }
    }

    /**
     * Extends the app's ClientCertRequest type rather than implementing an interface, and
     * overrides each member to delegate to the stored engine request.
     */
    public static class ZybX5ClientCertRequest extends com.syronix.common.web.ClientCertRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ClientCertRequest mClientCertRequest;

        /**
         * Public, unlike the other wrappers' constructors; the engine request is stored without a
         * null check.
         */
        public ZybX5ClientCertRequest(ClientCertRequest clientCertRequest) {
            mClientCertRequest = clientCertRequest;
        }

        @Override
        public void cancel() {
            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11096, new Class[]{}, void.class).isSupported) {
                mClientCertRequest.cancel();
            }
        }

        @Override
        public String getHost() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11097, new Class[]{}, String.class);
            // Each getter asks the engine request on every call, so repeated calls reflect its
            // current state.
            return result.isSupported ? (String) result.result : mClientCertRequest.getHost();
        }

        @Override
        public String[] getKeyTypes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11098, new Class[]{}, String[].class);
            return result.isSupported ? (String[]) result.result : mClientCertRequest.getKeyTypes();
        }

        @Override
        public int getPort() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11099, new Class[]{}, int.class);
            // The supported result is cast straight to int, which unboxes the Integer carried in
            // result.
            return result.isSupported ? (int) result.result : mClientCertRequest.getPort();
        }

        @Override
        public Principal[] getPrincipals() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11100, new Class[]{}, Principal[].class);
            return result.isSupported ? (Principal[]) result.result : mClientCertRequest.getPrincipals();
        }

        @Override
        public void ignore() {
            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11101, new Class[]{}, void.class).isSupported) {
                // ignore, cancel and proceed each pass through to the engine request, which is
                // what resolves the certificate prompt.
                mClientCertRequest.ignore();
            }
        }

        @Override
        public void proceed(PrivateKey privateKey, X509Certificate[] x509Certificates) {
            if (!PatchProxy.proxy(new Object[]{privateKey, x509Certificates}, this, changeQuickRedirect, false,
                    11102, new Class[]{PrivateKey.class, X509Certificate[].class}, void.class).isSupported) {
                mClientCertRequest.proceed(privateKey, x509Certificates);
            }
        }
    }

    /**
     * The field is package-private, unlike the other wrappers' fields. addError writes into the
     * engine error, so flags added through this wrapper are visible on the engine object.
     */
    public static class ZybX5SslError implements com.syronix.common.web.SslError {
        public static ChangeQuickRedirect changeQuickRedirect;
        SslError mSslError;

        ZybX5SslError(SslError sslError) {
            mSslError = sslError;
        }

        @Override
        public SslCertificate getCertificate() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11106, new Class[]{}, SslCertificate.class);
            return result.isSupported ? (SslCertificate) result.result : mSslError.getCertificate();
        }

        @Override
        public boolean addError(int error) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false,
                    11107, new Class[]{int.class}, boolean.class);
            // Returns whatever the engine error reports for adding the flag.
            return result.isSupported ? (boolean) result.result : mSslError.addError(error);
        }

        @Override
        public boolean hasError(int error) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false,
                    11108, new Class[]{int.class}, boolean.class);
            // The int flag is passed to the engine error as is, with no range check here.
            return result.isSupported ? (boolean) result.result : mSslError.hasError(error);
        }

        @Override
        public String getUrl() {
            return "";
        }

        @Override
        public int getPrimaryError() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11109, new Class[]{}, int.class);
            // Read live from the engine error on every call.
            return result.isSupported ? (int) result.result : mSslError.getPrimaryError();
        }
    }

    /**
     * Lets the app client resolve an SSL error; proceed and cancel each reach the engine handler
     * only when their PatchProxy result is not supported.
     */
    public static class ZybX5SslErrorHandler implements com.syronix.common.web.SslErrorHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SslErrorHandler mSslErrorHandler;

        ZybX5SslErrorHandler(SslErrorHandler sslErrorHandler) {
            mSslErrorHandler = sslErrorHandler;
        }

        @Override
        public void proceed() {
            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11110, new Class[]{}, void.class).isSupported) {
                mSslErrorHandler.proceed();
            }
        }

        @Override
        public void cancel() {
            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11111, new Class[]{}, void.class).isSupported) {
                mSslErrorHandler.cancel();
            }
        }
    }

    /**
     * Holds copies taken at construction instead of a live engine request, so later changes to the
     * engine request are not seen. Only getUrl has a PatchProxy check; the other getters return
     * the stored fields directly.
     */
    public static class ZybX5WebResourceRequest implements com.syronix.common.web.WebResourceRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String url;
        private boolean isForMainFrame;
        private boolean isRedirect;
        private boolean hasGesture;
        private String method;
        /**
         * Stored as the same map reference passed to the constructor; nothing here copies it.
         */
        private Map<String, String> requestHeaders;

        ZybX5WebResourceRequest(String url, boolean isForMainFrame, boolean isRedirect,
                                boolean hasGesture, String method, Map<String, String> requestHeaders) {
            this.url = url;
            this.isForMainFrame = isForMainFrame;
            this.isRedirect = isRedirect;
            this.hasGesture = hasGesture;
            this.method = method;
            this.requestHeaders = requestHeaders;
        }

        @Override
        public Uri getUrl() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11112, new Class[]{}, Uri.class);
            // Re-parses the stored string on each call, so each call yields a fresh Uri built from
            // the same text.
            return result.isSupported ? (Uri) result.result : Uri.parse(url);
        }

        @Override
        public boolean isForMainFrame() {
            return isForMainFrame;
        }

        @Override
        public boolean isRedirect() {
            return isRedirect;
        }

        @Override
        public boolean hasGesture() {
            return hasGesture;
        }

        @Override
        public String getMethod() {
            return method;
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return requestHeaders;
        }
    }

    /**
     * Live view over an engine request, unlike ZybX5WebResourceRequest: every getter has its own
     * PatchProxy check and then reads the engine request at call time.
     */
    public static class ZybX5WebResourceRequestT implements com.syronix.common.web.WebResourceRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WebResourceRequest mWebResourceRequest;

        /**
         * No null check, so getters on a wrapper built from null throw at call time, not at
         * construction.
         */
        ZybX5WebResourceRequestT(WebResourceRequest webResourceRequest) {
            mWebResourceRequest = webResourceRequest;
        }

        @Override
        public Uri getUrl() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11113, new Class[]{}, Uri.class);
            return result.isSupported ? (Uri) result.result : mWebResourceRequest.getUrl();
        }

        @Override
        public boolean isForMainFrame() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11114, new Class[]{}, boolean.class);
            return result.isSupported ? (boolean) result.result : mWebResourceRequest.isForMainFrame();
        }

        @Override
        public boolean isRedirect() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11115, new Class[]{}, boolean.class);
            // Below API 24 this returns false without asking the engine request, matching how the
            // snapshot request fills isRedirect.
            return result.isSupported ? (boolean) result.result
                    : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mWebResourceRequest.isRedirect() : false);
        }

        @Override
        public boolean hasGesture() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11116, new Class[]{}, boolean.class);
            return result.isSupported ? (boolean) result.result : mWebResourceRequest.hasGesture();
        }

        @Override
        public String getMethod() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11117, new Class[]{}, String.class);
            return result.isSupported ? (String) result.result : mWebResourceRequest.getMethod();
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11118, new Class[]{}, Map.class);
            // The proxy result and the declared type are the raw Map, so it is cast to Map<String,
            // String> without any check.
            return result.isSupported ? (Map<String, String>) result.result : mWebResourceRequest.getRequestHeaders();
        }
    }

    /**
     * Extends the app's WebResourceResponse and redirects every getter and setter to the stored
     * engine response, so setters called by the app client change the engine object itself.
     */
    public static class ZybX5WebResourceResponseT extends com.syronix.common.web.WebResourceResponse {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WebResourceResponse mResponse;

        ZybX5WebResourceResponseT(WebResourceResponse response) {
            mResponse = response;
        }

        @Override
        public void setMimeType(String mimeType) {
            if (!PatchProxy.proxy(new Object[]{mimeType}, this, changeQuickRedirect, false,
                    11119, new Class[]{String.class}, void.class).isSupported) {
                // Writes through to the engine response rather than to any state inherited from
                // the app base class.
                mResponse.setMimeType(mimeType);
            }
        }

        @Override
        public String getMimeType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11120, new Class[]{}, String.class);
            return result.isSupported ? (String) result.result : mResponse.getMimeType();
        }

        @Override
        public void setEncoding(String encoding) {
            if (!PatchProxy.proxy(new Object[]{encoding}, this, changeQuickRedirect, false,
                    11121, new Class[]{String.class}, void.class).isSupported) {
                mResponse.setEncoding(encoding);
            }
        }

        @Override
        public String getEncoding() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11122, new Class[]{}, String.class);
            return result.isSupported ? (String) result.result : mResponse.getEncoding();
        }

        @Override
        public void setStatusCodeAndReasonPhrase(int statusCode, String reasonPhrase) {
            if (!PatchProxy.proxy(new Object[]{statusCode, reasonPhrase}, this, changeQuickRedirect, false,
                    11123, new Class[]{int.class, String.class}, void.class).isSupported) {
                // Status and reason are set together on the engine response, which holds whatever
                // validation rules it has.
                mResponse.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
            }
        }

        @Override
        public int getStatusCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11124, new Class[]{}, int.class);
            // Read live, so it reflects any earlier setStatusCodeAndReasonPhrase call made through
            // this wrapper.
            return result.isSupported ? (int) result.result : mResponse.getStatusCode();
        }

        @Override
        public String getReasonPhrase() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11125, new Class[]{}, String.class);
            return result.isSupported ? (String) result.result : mResponse.getReasonPhrase();
        }

        @Override
        public void setResponseHeaders(Map<String, String> map) {
            if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false,
                    11126, new Class[]{Map.class}, void.class).isSupported) {
                mResponse.setResponseHeaders(map);
            }
        }

        @Override
        public Map<String, String> getResponseHeaders() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    11127, new Class[]{}, Map.class);
            // Raw Map cast as in ZybX5WebResourceRequestT; the engine's header map is returned as
            // is.
            return result.isSupported ? (Map<String, String>) result.result : mResponse.getResponseHeaders();
        }

        @Override
        public void setData(InputStream inputStream) {
            if (!PatchProxy.proxy(new Object[]{inputStream}, this, changeQuickRedirect, false,
                    11128, new Class[]{InputStream.class}, void.class).isSupported) {
                // Replaces the engine response's body stream; the caller's stream is handed over
                // without wrapping.
                mResponse.setData(inputStream);
            }
        }

        @Override
        public InputStream getData() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                    false, 11129, new Class[]{}, InputStream.class);
            // Returns the engine response's current stream, which may be null if the engine
            // response has none.
            return result.isSupported ? (InputStream) result.result : mResponse.getData();
        }
    }
}
