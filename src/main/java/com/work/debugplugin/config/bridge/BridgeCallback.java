/*
 * Wraps a HybridWebView action listener. Each result is first handed to the wrapped listener, then
 * logged through DebugPlugin with the bridge name, the callback function name and the payload
 * text. The delegate's callback function and web view are passed to the super constructor, and the
 * logged name comes from getCallbackFun.
 */
package com.work.debugplugin.config.bridge;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.work.debugplugin.DebugPlugin;

import org.json.JSONObject;

public class BridgeCallback extends HybridWebView.ActionListener {
    private HybridWebView.ActionListener delegate;
    private String bridgeName;

    public BridgeCallback(HybridWebView.ActionListener delegate, String bridgeName) {
        super(delegate.getCallbackFun(), delegate.getWebview());
        this.delegate = delegate;
        this.bridgeName = bridgeName;
    }

    @Override
    public void call(JSONObject jsonObject) {
        delegate.call(jsonObject);
        DebugPlugin.getInstance().logEvent(bridgeName, getCallbackFun(), jsonObject.toString());
    }

    @Override
    public void call(String result) {
        delegate.call(result);
        DebugPlugin.getInstance().logEvent(bridgeName, getCallbackFun(), result);
    }
}
