/*
 * Holds the one PublicH5Plugin reference the parts share and reads its fields through accessors,
 * each checking for null first. curTopWebInfo writes the top page back into it and is ignored once
 * released.
 */
package com.syronix.plugin.engine;

import android.app.Activity;
import android.os.Handler;

import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.interfaces.IH5Plugin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the show, hide, update, other and lifecycle parts: each reads and changes the one
 * PublicH5Plugin of its activity. After release every accessor gives null.
 */
public class BaseH5Plugin {
    private PublicH5Plugin publicH5Plugin;

    public BaseH5Plugin(PublicH5Plugin publicH5Plugin) {
        this.publicH5Plugin = publicH5Plugin;
    }

    public Activity getActivity() {
        return publicH5Plugin == null ? null : publicH5Plugin.getActivity();
    }

    /**
     * Returns the live map, not a copy, so removing a page while iterating it breaks the loop.
     */
    public Map<String, H5PluginConfig> mWebViewMap() {
        return publicH5Plugin == null ? null : publicH5Plugin.mWebViewMap;
    }

    /**
     * A copy of the plugin pages shown, for loops that close pages (and so change mWebViewMap).
     */
    public Map<String, H5PluginConfig> mImageWebViewMap() {
        // The LinkedHashMap copy keeps the source's iteration order; removals from mWebViewMap
        // while looping over the copy leave the loop intact.
        Map<String, H5PluginConfig> pages = mWebViewMap();
        return pages == null ? null : new LinkedHashMap<>(pages);
    }

    public Handler handler() {
        return publicH5Plugin == null ? null : publicH5Plugin.handler;
    }

    public IH5Plugin ih5Plugin() {
        return publicH5Plugin == null ? null : publicH5Plugin.ih5Plugin;
    }

    public H5PluginConfig getCurTopShowWebInfo() {
        return publicH5Plugin == null ? null : publicH5Plugin.curTopWebInfo;
    }

    public void curTopWebInfo(H5PluginConfig config) {
        if (publicH5Plugin != null) {
            publicH5Plugin.curTopWebInfo = config;
        }
    }

    public void release() {
        // Only drops the reference; the PublicH5Plugin and its pages are not touched here.
        publicH5Plugin = null;
    }
}
