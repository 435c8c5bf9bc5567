/*
 * A single shared instance, created eagerly with the class, forwards each cookie read and write to
 * the platform CookieManager at call time and holds no cookies of its own.
 */
package com.syronix.common.web;

/**
 * The cookies that the app's web views send: the system WebView's store.
 */
public class CookieManager {

    private static final CookieManager instance = new CookieManager();

    private CookieManager() {
    }

    public static CookieManager getInstance() {
        return instance;
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }
}
