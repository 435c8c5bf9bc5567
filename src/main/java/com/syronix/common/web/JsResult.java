/*
 * For the system engine, each call goes straight to the engine's own result object.
 */
package com.syronix.common.web;

/**
 * The page's answer to an alert, confirm or beforeunload dialog, whichever engine shows it.
 */
public interface JsResult {
    void cancel();

    void confirm();
}
