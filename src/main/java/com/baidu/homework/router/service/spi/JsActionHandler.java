/*
 * Contract for handling a JSON action for an Activity, with a HybridWebView.ActionListener passed
 * for callbacks.
 */
package com.baidu.homework.router.service.spi;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONObject;

public interface JsActionHandler {
    void handle(Activity activity, JSONObject json, HybridWebView.ActionListener callback);
}
