/*
 * Hides one H5 plugin page when run. It holds the plugin, its config and the handler only through
 * weak references, so a queued task keeps none of them alive. If the plugin or the config has been
 * collected, run does nothing.
 */
package com.syronix.plugin;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.plugin.interfaces.IH5Plugin;

import java.lang.ref.WeakReference;

public class H5ExitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    WeakReference<IH5Plugin> mWebControllerReference;
    WeakReference<H5PluginConfig> mWebViewHolderReference;
    WeakReference<Handler> mWebHandlerReference;

    public H5ExitTask(IH5Plugin h5Plugin, H5PluginConfig h5PluginConfig, Handler handler) {
        mWebControllerReference = new WeakReference<>(h5Plugin);
        mWebViewHolderReference = new WeakReference<>(h5PluginConfig);
        mWebHandlerReference = new WeakReference<>(handler);
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IH5Plugin webIH5Plugin = this.mWebControllerReference.get();
        H5PluginConfig webInfo = this.mWebViewHolderReference.get();
        if (webIH5Plugin != null && webInfo != null) {
            Handler handler = this.mWebHandlerReference.get();
            if (handler != null) {
                // Cancels any still-queued post of the config's exit task before hiding, so that
                // task cannot fire again later. If the handler is gone this is skipped, but the
                // hide below still happens.
                handler.removeCallbacks(webInfo.exitRunnable);
            }
            webIH5Plugin.hide(webInfo);
        }
    }
}
