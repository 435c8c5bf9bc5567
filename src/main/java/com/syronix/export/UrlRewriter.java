/*
 * A single-method hook; RouteConfigBase's default returns the url unchanged.
 */
package com.syronix.export;

/**
 * Turns a url into the one the app should load.
 */
public interface UrlRewriter {
    String rewriteUrl(String url);
}
