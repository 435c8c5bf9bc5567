/*
 * For the system engine, each getter reads the platform request at call time rather than a copy.
 */
package com.syronix.common.web;

import android.net.Uri;

import java.util.Map;

/**
 * A request the page makes, whichever engine reports it.
 */
public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
