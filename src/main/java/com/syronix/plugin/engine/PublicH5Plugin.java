/*
 * Holds the state that the plugin implementations share: the top page info, a handler, a callback
 * interface and the map of loaded pages keyed by string. The activity is held only weakly.
 * getActivity returns null once the activity has been collected or release has run. release tears
 * all of this down and should be the last call, because afterwards the map can be null.
 */
package com.syronix.plugin.engine;

import android.app.Activity;
import android.os.Handler;

import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.interfaces.IH5Plugin;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class PublicH5Plugin {

    public H5PluginConfig curTopWebInfo;
    public Handler handler;
    public IH5Plugin ih5Plugin;
    /**
     * The map keeps insertion order, so loops over it visit pages in the order they were added.
     */
    public LinkedHashMap<String, H5PluginConfig> mWebViewMap;
    private WeakReference<Activity> mActivityReference;

    public PublicH5Plugin(Activity activity, Handler handler, IH5Plugin ih5Plugin) {
        this.mActivityReference = new WeakReference<>(activity);
        this.handler = handler;
        this.ih5Plugin = ih5Plugin;
        this.mWebViewMap = new LinkedHashMap<>();
    }

    public Activity getActivity() {
        if (mActivityReference == null) return null;
        if (mActivityReference.get() == null) return null;

        return mActivityReference.get();
    }

    private void closeWebView() {
        if (mWebViewMap != null && mWebViewMap.size() > 0) {
            for (Map.Entry<String, H5PluginConfig> item : mWebViewMap.entrySet()) {
                H5PluginConfig config = item.getValue();
                if (config != null && config.webView != null) {
                    config.webView.destroy();
                }
            }
            mWebViewMap.clear();
            // Only a non-empty map has its web views destroyed and is then set to null; an empty
            // map is left in place.
            mWebViewMap = null;
        }
    }

    public void release() {
        closeWebView();
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, so no
            // delayed work runs after teardown.
            handler.removeCallbacksAndMessages(null);
        }
        if (mActivityReference != null) {
            mActivityReference = null;
        }
        if (curTopWebInfo != null) {
            curTopWebInfo = null;
        }
        if (ih5Plugin != null) {
            ih5Plugin = null;
        }
    }
}
