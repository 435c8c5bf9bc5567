/*
 * Closes H5 pages held in the shared web view map, either at once or after sending the page an
 * exit message and waiting. Immediate closes funnel into hide(H5PluginConfig): it cancels a
 * pending delayed exit, destroys the web view and detaches its content view. It then drops the map
 * entry, notifies listeners and picks a new top page. The url, id, map and all-pages variants find
 * pages by keys from H5PluginHelper.makeKey; the delayed variants post each page's exitRunnable on
 * the shared handler.
 */
package com.syronix.plugin.engine;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.AppContext;
import com.syronix.url.UrlUtils;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.helper.H5PluginHelper;
import com.syronix.plugin.interfaces.IHideH5Plugin;
import com.syronix.plugin.listener.OnHideH5PluginListener;
import com.syronix.plugin.listener.OnListenNoneH5Pages;
import com.syronix.plugin.log.H5PluginLog;

import java.lang.reflect.Field;
import java.util.Map;

public class HideH5PluginImpl extends BaseH5Plugin implements IHideH5Plugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives each closed page's config after its entry has been removed from the map.
     */
    private OnHideH5PluginListener hideH5PluginListener;
    /**
     * Notified only when a close leaves the map empty.
     */
    private OnListenNoneH5Pages onListenNoneH5Pages;

    public HideH5PluginImpl(PublicH5Plugin h5Plugin) {
        super(h5Plugin);
    }

    public void setHideH5PluginListener(OnHideH5PluginListener hideH5PluginListener) {
        this.hideH5PluginListener = hideH5PluginListener;
    }

    public void setOnListenNoneH5Pages(OnListenNoneH5Pages onListenNoneH5Pages) {
        this.onListenNoneH5Pages = onListenNoneH5Pages;
    }

    @Override
    public void hide(H5PluginConfig h5PluginConfig) {
        if (PatchProxy.proxy(new Object[]{h5PluginConfig}, this, changeQuickRedirect, false, 14320, new Class[]{H5PluginConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginLog.d("close h5PluginConfig=[" + h5PluginConfig + "]");
        if (h5PluginConfig != null) {
            try {
                if (handler() != null) {
                    // Drops an exitRunnable that hideDelay may have posted for this page, so no
                    // scheduled close remains queued once the page is gone.
                    handler().removeCallbacks(h5PluginConfig.exitRunnable);
                }
                // Any exception from here on is printed and the remaining steps are skipped; a
                // failure before the map removal leaves the entry in the map.
                h5PluginConfig.webView.destroy();
                if (h5PluginConfig.contentView.getParent() != null) {
                    ((ViewGroup) h5PluginConfig.contentView.getParent()).removeView(h5PluginConfig.contentView);
                }
                // Removal comes before the empty check and the top-page update, since both read
                // the map afterwards.
                mWebViewMap().remove(H5PluginHelper.makeKey(h5PluginConfig.url, h5PluginConfig.id));
                if (mWebViewMap().isEmpty() && onListenNoneH5Pages != null) {
                    onListenNoneH5Pages.notifyNothing();
                }
                if (hideH5PluginListener != null) {
                    hideH5PluginListener.onHided(h5PluginConfig);
                }
                // Runs last so that the map no longer holds this page when a new top is chosen.
                updateTopConfig(h5PluginConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hide(int pid) {
        if (PatchProxy.proxy(new Object[]{new Integer(pid)}, this, changeQuickRedirect, false, 14321, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The loop iterates the copy mImageWebViewMap() while hide() removes entries from mWebViewMap().
        for (Map.Entry<String, H5PluginConfig> entry : mImageWebViewMap().entrySet()) {
            // hide(url, id) rebuilds the key, prefixing the base url to a stored url that is not a
            // file or web url before the lookup.
            String url = entry.getValue().url;
            int id = entry.getValue().id;
            // Matches on id alone, so pages with the same id under different urls are all closed.
            if (pid == id) {
                hide(url, id);
            }
        }
    }

    private void updateTopConfig(H5PluginConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 14322, new Class[]{H5PluginConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only acts when the closed page was the top one; otherwise curTopWebInfo keeps its value.
        H5PluginConfig info = getCurTopShowWebInfo();
        if (info != null) {
            String topKey = H5PluginHelper.makeKey(info.url, info.id);
            String exitKey = H5PluginHelper.makeKey(config.url, config.id);
            // Example: the top is (a, 1) and (a, 1) was just closed, so the keys match and a new
            // top is chosen; closing (b, 2) instead leaves the top unchanged.
            if (topKey.equals(exitKey)) {
                Map<String, H5PluginConfig> webViewMap = mWebViewMap();
                if (webViewMap.size() > 0) {
                    try {
                        // The most recently added page is the map's last entry, read from its private "tail" field
                        Field field = webViewMap.getClass().getDeclaredField("tail");
                        field.setAccessible(true);
                        Map.Entry<String, H5PluginConfig> last = (Map.Entry<String, H5PluginConfig>) field.get(webViewMap);
                        curTopWebInfo(last.getValue());
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                        curTopWebInfo(null);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        curTopWebInfo(null);
                    }
                } else {
                    // The map is empty, so no page is on top.
                    curTopWebInfo(null);
                }
            }
        }
    }

    @Override
    public void hide(String url, int id) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(id)}, this, changeQuickRedirect, false, 14323, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginLog.d("close url=[" + url + "] id=[" + id + "]");
        // A null or empty url returns before any lookup.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!UrlUtils.isFileOrWebUrl(url)) {
            // For a url that is neither a file nor a web url, e.g. "page.html", the base url is
            // prepended before the key is built.
            url = AppContext.getBaseUrl() + url;
        }
        // A key with no entry yields null, which hide(H5PluginConfig) only logs and then ignores.
        hide(mWebViewMap().get(H5PluginHelper.makeKey(url, id)));
    }

    @Override
    public void hide(Map<String, Integer> exitPages) {
        if (PatchProxy.proxy(new Object[]{exitPages}, this, changeQuickRedirect, false, 14324, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginLog.d("close exitPages=[" + exitPages + "]");
        // A null or empty map does nothing.
        if (exitPages == null || exitPages.size() == 0) {
            return;
        }
        for (Map.Entry<String, Integer> entry : exitPages.entrySet()) {
            // A null Integer value would throw when unboxed to the int parameter.
            hide(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void hideDelay(Map<String, Integer> exitPages, int timer) {
        if (PatchProxy.proxy(new Object[]{exitPages, new Integer(timer)}, this, changeQuickRedirect, false, 14325, new Class[]{Map.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginLog.d("closeDelay exitPages=[" + exitPages + "] delayTime=[" + timer + "]");
        if (exitPages == null || exitPages.size() == 0) {
            return;
        }
        for (Map.Entry<String, Integer> entry : exitPages.entrySet()) {
            // Every page gets the same timer; a null Integer value would throw on unboxing, as in
            // hide(Map).
            hideDelay(entry.getKey(), entry.getValue(), timer);
        }
    }

    @Override
    public void hideDelay(String url, int id, int timer) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(id), new Integer(timer)}, this, changeQuickRedirect, false, 14326, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginLog.d("closeDelay url=[" + url + "] id=[" + id + "] delayTime=[" + timer + "]");
        // The url is used as given, without the base-url prefix that hide(url, id) applies, so a
        // relative url must already match the stored key form.
        String key = H5PluginHelper.makeKey(url, id);
        if (mWebViewMap().containsKey(key)) {
            H5PluginConfig h5PluginConfig = mWebViewMap().get(key);
            // The page is told through its native callback that an exit is coming before the close
            // is scheduled.
            h5PluginConfig.webView.callNativeCallback("{\"action_type\":\"nativeExit\",\"data\":\"\"}");
            if (handler() != null) {
                // Delay in ms: zero or less becomes 5000, so hideDelay(u, 3, 0) waits 5000 ms and
                // hideDelay(u, 3, 300) waits 300 ms. Without a handler the page is notified but
                // its exitRunnable is not scheduled.
                handler().postDelayed(h5PluginConfig.exitRunnable, timer > 0 ? timer : 5000);
            }
        }
    }

    @Override
    public void hideAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        H5PluginLog.d("closeAll");
        // Returns early when there are no pages. Each page is closed through hide(url, id), over a copy.
        if (mImageWebViewMap() == null || mImageWebViewMap().size() <= 0) {
            return;
        }
        for (Map.Entry<String, H5PluginConfig> entry : mImageWebViewMap().entrySet()) {
            hide(entry.getValue().url, entry.getValue().id);
        }
    }

    @Override
    public void hideAllDelay(int timer) {
        if (PatchProxy.proxy(new Object[]{new Integer(timer)}, this, changeQuickRedirect, false, 14328, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginLog.d("closeDelayAll delayTime=[" + timer + "]");
        if (mImageWebViewMap() == null || mImageWebViewMap().size() <= 0) {
            return;
        }
        // Each page gets its own exit message and its own runnable with the same delay; a later
        // immediate hide of one page cancels only that page's runnable.
        for (Map.Entry<String, H5PluginConfig> entry : mImageWebViewMap().entrySet()) {
            hideDelay(entry.getValue().url, entry.getValue().id, timer);
        }
    }
}
