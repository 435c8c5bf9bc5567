/*
 * Each callback reads mWebViewMap fresh and does nothing when it is null, which is the case after
 * release. Pages with no web view are skipped everywhere. onActivityResult hands the result to
 * every waiting action on every page, not only the page that started the request.
 */
package com.syronix.plugin.engine;

import android.content.Intent;

import com.baidu.homework.activity.web.actions.WebAction;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.interfaces.IH5LifeCycle;

import java.util.Map;

/**
 * Passes the host activity's results, resume and pause on to every plugin page's web view. Start,
 * stop and destroy need nothing of the pages here: PublicH5Plugin releases them.
 */
public class H5LifeCycleImpl extends BaseH5Plugin implements IH5LifeCycle {

    public H5LifeCycleImpl(PublicH5Plugin publicH5Plugin) {
        super(publicH5Plugin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Map<String, H5PluginConfig> pages = mWebViewMap();
        if (pages == null) {
            return;
        }
        for (H5PluginConfig config : pages.values()) {
            if (config.webView == null) {
                continue;
            }
            // Each action that a layer's page keeps waiting gets one result, as the page hosts hand them on.
            for (WebAction action : config.webView.getActions()) {
                // The action is removed before its result is delivered, so even if
                // onActivityResult throws, the action isn't handed a second result later.
                config.webView.removeAction(action);
                action.onActivityResult(getActivity(), config.webView, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume(boolean fromBackground) {
        Map<String, H5PluginConfig> pages = mWebViewMap();
        if (pages != null) {
            for (H5PluginConfig config : pages.values()) {
                if (config.webView != null) {
                    // Every page in the map gets it, whether it is the top page or not.
                    config.webView.onResume();
                }
            }
        }
    }

    @Override
    public void onPause(boolean toBackground) {
        Map<String, H5PluginConfig> pages = mWebViewMap();
        if (pages != null) {
            for (H5PluginConfig config : pages.values()) {
                if (config.webView != null) {
                    config.webView.onPause();
                }
            }
        }
    }

    @Override
    public void onStop(boolean toBackground) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }
}
