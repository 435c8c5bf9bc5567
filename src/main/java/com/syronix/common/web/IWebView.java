/*
 * Abstracts a web view backed by either the system WebView or the X5 WebView.
 */
package com.syronix.common.web;

import android.view.View;

public interface IWebView {

    int useKitType();

    int getWebViewIndex();

    View getView();

    android.webkit.WebView getSystemWebView();

    com.tencent.smtt.sdk.WebView getX5WebView();

}
