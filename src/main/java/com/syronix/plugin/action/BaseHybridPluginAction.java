/*
 * Defines the common base for H5 card actions. The Activity-based entry inherited from WebAction
 * does nothing here, and each subclass implements the controller-based entry, which also receives
 * the card's web view and URL.
 */
package com.syronix.plugin.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.plugin.H5PluginController;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表示 base hybrid Action 对象
 */
public abstract class BaseHybridPluginAction extends WebAction {
    /**
     * Prefix for persistent storage keys, joined to each key with "_". The storing and reading
     * actions must build keys the same way.
     */
    public static final String SAVE_GROUP = " webBudle";

    @Override
    public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener callback) throws JSONException {

    }

    public abstract void onAction(H5PluginController h5Controller, CacheHybridWebView webView,
                                         String url, JSONObject data, HybridWebView.ActionListener callback)
                                             throws JSONException;
}
