/*
 * Static-only helper whose base url is exactly AppContext's, which is empty when the router has no
 * host.
 */
package com.syronix.export;

/**
 * Settings of the pages that the app writes itself: inline html is loaded against the router's
 * host, so its relative urls resolve there.
 */
public class WebConfig {

    private WebConfig() {
    }

    public static String getBaseUrl() {
        return AppContext.getBaseUrl();
    }
}
