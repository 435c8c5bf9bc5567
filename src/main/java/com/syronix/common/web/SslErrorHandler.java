/*
 * Answer with proceed or cancel; the default WebViewClient cancels.
 */
package com.syronix.common.web;

/**
 * Lets the client go on loading past a certificate problem, or stop.
 */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
