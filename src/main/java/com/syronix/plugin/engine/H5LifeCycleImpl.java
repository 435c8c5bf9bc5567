package com.syronix.plugin.engine;

import android.content.Intent;

import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.interfaces.IH5LifeCycle;

import java.util.Map;

/**
 * Passes the host activity's resume and pause on to every plugin page's web view. Results, start,
 * stop and destroy need nothing of the pages here: PublicH5Plugin releases them.
 */
public class H5LifeCycleImpl extends BaseH5Plugin implements IH5LifeCycle {

    public H5LifeCycleImpl(PublicH5Plugin publicH5Plugin) {
        super(publicH5Plugin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume(boolean fromBackground) {
        Map<String, H5PluginConfig> pages = mWebViewMap();
        if (pages != null) {
            for (H5PluginConfig config : pages.values()) {
                if (config.webView != null) {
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
