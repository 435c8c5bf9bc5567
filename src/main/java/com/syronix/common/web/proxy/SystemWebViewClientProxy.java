/*
 * Installed on a system WebView by WebView.setWebViewClient for each non-null client, this proxy
 * forwards every system page-loading callback to the app's WebViewClient, with the app wrapper in
 * place of the engine view. Platform requests, errors, handlers and SSL details are wrapped in
 * small adapters that call the platform object each time they are used. Responses move the other
 * way: toSystem turns an app response into a platform one for shouldInterceptRequest, and
 * onReceivedHttpError copies a platform response into the app class. Return values pass back
 * unchanged, so the app's decisions reach the engine.
 */
package com.syronix.common.web.proxy;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.syronix.common.web.WebView;

import java.util.Map;

/**
 * Adapts the system WebViewClient callbacks to the app's own WebViewClient, as
 * X5WebViewClientProxy does for X5: the delegate always gets the app-level WebView, and system
 * argument types are wrapped in the app's types.
 */
public class SystemWebViewClientProxy extends WebViewClient {

    /**
     * Set once in the constructor and never null afterwards.
     */
    private final com.syronix.common.web.WebViewClient mWebViewClient;
    private final WebView mWebView;

    public SystemWebViewClientProxy(WebView webView, com.syronix.common.web.WebViewClient webViewClient) {
        // Checked here so that no callback below has to test the delegate or the wrapper for null.
        if (webView == null || webViewClient == null) {
            throw new RuntimeException("SystemWebViewClientProxy webView is not null or webViewClient is not null");
        }
        mWebView = webView;
        mWebViewClient = webViewClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return mWebViewClient.shouldOverrideUrlLoading(mWebView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
        // A new Request wraps each platform request; the app's default implementation reduces it
        // to its URL string.
        return mWebViewClient.shouldOverrideUrlLoading(mWebView, new Request(request));
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        mWebViewClient.onPageStarted(mWebView, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        mWebViewClient.onPageFinished(mWebView, url);
    }

    @Override
    public void onLoadResource(android.webkit.WebView view, String url) {
        mWebViewClient.onLoadResource(mWebView, url);
    }

    @Override
    public void onPageCommitVisible(android.webkit.WebView view, String url) {
        mWebViewClient.onPageCommitVisible(mWebView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        // The system engine calls shouldInterceptRequest off the UI thread, so the delegate runs
        // there too.
        return toSystem(mWebViewClient.shouldInterceptRequest(mWebView, url));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
        // Both overloads go through toSystem, so a null answer from the app still means the engine
        // loads from the network.
        return toSystem(mWebViewClient.shouldInterceptRequest(mWebView, new Request(request)));
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        mWebViewClient.onReceivedError(mWebView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, final WebResourceError error) {
        // Nulls pass through as nulls, and the app's default then skips the older callback;
        // otherwise the error adapter reads the code and description from the platform error on
        // each call.
        mWebViewClient.onReceivedError(mWebView, request == null ? null : new Request(request),
                error == null ? null : new com.syronix.common.web.WebResourceError() {
                    @Override
                    public CharSequence getDescription() {
                        return error.getDescription();
                    }

                    @Override
                    public int getErrorCode() {
                        return error.getErrorCode();
                    }
                });
    }

    @Override
    public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Copies all six fields through the full constructor, so the status and reason come from
        // the server reply rather than the 200 OK defaults; a 404 with Not Found reaches the app
        // as 404 and Not Found.
        com.syronix.common.web.WebResourceResponse response = new com.syronix.common.web.WebResourceResponse(
                errorResponse.getMimeType(), errorResponse.getEncoding(), errorResponse.getStatusCode(),
                errorResponse.getReasonPhrase(), errorResponse.getResponseHeaders(), errorResponse.getData());
        mWebViewClient.onReceivedHttpError(mWebView, new Request(request), response);
    }

    @Override
    public void onFormResubmission(android.webkit.WebView view, Message dontResend, Message resend) {
        mWebViewClient.onFormResubmission(mWebView, dontResend, resend);
    }

    @Override
    public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
        mWebViewClient.doUpdateVisitedHistory(mWebView, url, isReload);
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler, final android.net.http.SslError error) {
        // The handler adapter forwards proceed and cancel, so the app's choice decides whether the
        // load continues.
        mWebViewClient.onReceivedSslError(mWebView, new com.syronix.common.web.SslErrorHandler() {
            @Override
            public void proceed() {
                handler.proceed();
            }

            @Override
            public void cancel() {
                handler.cancel();
            }
        }, new com.syronix.common.web.SslError() {
            @Override
            public SslCertificate getCertificate() {
                return error.getCertificate();
            }

            @Override
            public boolean addError(int e) {
                // Passes through, so it changes the platform error object the engine holds.
                return error.addError(e);
            }

            @Override
            public boolean hasError(int e) {
                return error.hasError(e);
            }

            @Override
            public String getUrl() {
                return error.getUrl();
            }

            @Override
            public int getPrimaryError() {
                return error.getPrimaryError();
            }
        });
    }

    @Override
    public void onReceivedHttpAuthRequest(android.webkit.WebView view, final HttpAuthHandler handler, String host, String realm) {
        // Each adapter method calls the same-named method of the platform handler, so the app's
        // answer goes straight to the engine.
        mWebViewClient.onReceivedHttpAuthRequest(mWebView, new com.syronix.common.web.HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                handler.proceed(username, password);
            }

            @Override
            public void cancel() {
                handler.cancel();
            }

            @Override
            public boolean useHttpAuthUsernamePassword() {
                return handler.useHttpAuthUsernamePassword();
            }
        }, host, realm);
    }

    @Override
    public boolean shouldOverrideKeyEvent(android.webkit.WebView view, KeyEvent event) {
        return mWebViewClient.shouldOverrideKeyEvent(mWebView, event);
    }

    @Override
    public void onUnhandledKeyEvent(android.webkit.WebView view, KeyEvent event) {
        mWebViewClient.onUnhandledKeyEvent(mWebView, event);
    }

    @Override
    public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
        mWebViewClient.onScaleChanged(mWebView, oldScale, newScale);
    }

    @Override
    public void onReceivedLoginRequest(android.webkit.WebView view, String realm, String account, String args) {
        mWebViewClient.onReceivedLoginRequest(mWebView, realm, account, args);
    }

    @Override
    public boolean onRenderProcessGone(android.webkit.WebView view, final RenderProcessGoneDetail detail) {
        return mWebViewClient.onRenderProcessGone(mWebView, new com.syronix.common.web.RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                // Null-safe: a null detail reads as no crash, and as priority 0 in
                // rendererPriorityAtExit below.
                return detail != null && detail.didCrash();
            }

            @Override
            public int rendererPriorityAtExit() {
                return detail == null ? 0 : detail.rendererPriorityAtExit();
            }
        });
    }

    private static WebResourceResponse toSystem(com.syronix.common.web.WebResourceResponse response) {
        // Null stays null, so the engine loads from the network.
        if (response == null) {
            return null;
        }
        WebResourceResponse result = new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
        // Headers are set only when the app supplied some; otherwise the platform response keeps
        // what its constructor gave it.
        if (response.getResponseHeaders() != null) {
            result.setResponseHeaders(response.getResponseHeaders());
        }
        return result;
    }

    /**
     * A live view of a system request.
     */
    static class Request implements com.syronix.common.web.WebResourceRequest {
        /**
         * Held, not copied, so every getter reads the platform request.
         */
        private final WebResourceRequest request;

        Request(WebResourceRequest request) {
            this.request = request;
        }

        @Override
        public Uri getUrl() {
            return request.getUrl();
        }

        @Override
        public boolean isForMainFrame() {
            return request.isForMainFrame();
        }

        @Override
        public boolean isRedirect() {
            return request.isRedirect();
        }

        @Override
        public boolean hasGesture() {
            return request.hasGesture();
        }

        @Override
        public String getMethod() {
            return request.getMethod();
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            // Returns whatever map the platform request gives, unwrapped.
            return request.getRequestHeaders();
        }
    }
}
