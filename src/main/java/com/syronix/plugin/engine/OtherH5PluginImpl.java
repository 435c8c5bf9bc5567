/*
 * Sends a key-button event to the pages in the shared web-view map, but only to pages that have
 * finished loading.
 */
package com.syronix.plugin.engine;

import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.interfaces.IOtherH5Plugin;

import java.util.Map;

public class OtherH5PluginImpl extends BaseH5Plugin implements IOtherH5Plugin {

    public OtherH5PluginImpl(PublicH5Plugin publicH5Plugin) {
        super(publicH5Plugin);
    }

    @Override public void onKeyButton(int entrance) {
        if (mWebViewMap() != null && mWebViewMap().size() > 0) {
            for (Map.Entry<String, H5PluginConfig> item : mWebViewMap().entrySet()) {
                if (item.getValue().onPageFinished) {
                    // The entrance number is sent as a JSON string, so entrance 2 gives
                    // {"action_type":"onKeyButton","data":"2"}.
                    item.getValue().webView.callNativeCallback("{\"action_type\":\"onKeyButton\",\"data\":\"" + entrance + "\"}");
                }
            }
        }
    }
}
