/*
 * Serves as the front end one activity uses to show, update and hide H5 plugin pages. Most methods
 * first pass through the Robust patch proxy and then forward to an H5PluginFactory, which is built
 * with this controller and a main-looper Handler. optPlugin parses message JSON into H5PluginData
 * and picks show, update or hide by opType, and it holds back hides that arrive long after a show.
 * release() nulls the factory and the handler, so later forwarding calls do nothing and the
 * getters return an empty map or null.
 */
package com.syronix.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.stat.NlogStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.log.LogUtils;
import com.syronix.export.AppContext;
import com.syronix.url.UrlUtils;
import com.syronix.plugin.common.PluginCommonParams;
import com.syronix.plugin.engine.H5PluginFactory;
import com.syronix.plugin.helper.H5ParseDataHelper;
import com.syronix.plugin.helper.H5PluginHelper;
import com.syronix.plugin.helper.layout.LayoutLevelManager;
import com.syronix.plugin.listener.IGetLectureAreaListener;
import com.syronix.plugin.listener.OnHideH5PluginListener;
import com.syronix.plugin.listener.OnListenNoneH5Pages;
import com.syronix.plugin.listener.OnShowH5PluginCurStatusListener;
import com.syronix.plugin.log.H5PluginLog;
import com.syronix.plugin.model.H5PluginData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5PluginController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wall-clock time of the last show made through optPlugin. It stays 0 until then, so a hide
     * that comes before any show counts as more than 500 ms old and takes the delayed path.
     */
    private long startShowTime;

    /**
     * A string store handed out by getmMemStorage; this class itself only returns it.
     */
    private Map<String, String> mMemStorage = new HashMap<>();

    /**
     * Main-thread handler shared with the factory; release() clears its queue and sets it to null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by the constructors and nulled by release(); each forwarding method reads it into a
     * local and null-checks it first.
     */
    private H5PluginFactory h5PluginFactory;

    public H5PluginController(Activity activity) {
        // Gives the factory this controller and the shared handler.
        h5PluginFactory = new H5PluginFactory(activity, this, mHandler);
    }

    public H5PluginController(Activity activity, String containerName) {
        // Same as above, but with a container name passed through to the factory.
        h5PluginFactory = new H5PluginFactory(activity, this, mHandler, containerName);
    }

    /**
     * Returns the live map, not a copy, so a caller's changes are seen by everyone who holds it.
     */
    public Map<String, String> getmMemStorage() {
        return this.mMemStorage;
    }

    public void setShowH5PluginCurStatus(OnShowH5PluginCurStatusListener listener) {
        // When a Robust hot patch handles this method, isSupported is true and the body below is
        // skipped; the same guard opens most methods in this class.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 14199, new Class[]{OnShowH5PluginCurStatusListener.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.setShowH5PluginCurStatus(listener);
        }
    }

    public void setLectureAreaListener(IGetLectureAreaListener iGetLectureAreaListener) {
        if (PatchProxy.proxy(new Object[]{iGetLectureAreaListener}, this, changeQuickRedirect, false, 14200, new Class[]{IGetLectureAreaListener.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.setLectureAreaListener(iGetLectureAreaListener);
        }
    }

    public void setHideH5PluginListener(OnHideH5PluginListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 14201, new Class[]{OnHideH5PluginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.setHideH5PluginListener(listener);
        }
    }

    public void setOnListenNoneH5Pages(OnListenNoneH5Pages listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 14202, new Class[]{OnListenNoneH5Pages.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.setOnListenNoneH5Pages(listener);
        }
    }

    /**
     * Returns null after release().
     */
    public Handler getmHandler() {
        return this.mHandler;
    }

    public void optPlugin(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14203, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty input is ignored.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // A parse failure is printed and dropped, so malformed JSON leads to no show, update
            // or hide.
            optPlugin(H5ParseDataHelper.parseH5Data(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the single-string form, but stamps signo and msgId onto the parsed data before
     * dispatch.
     */
    public void optPlugin(int signo, long msgId, String data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(signo), msgId, data}, this, changeQuickRedirect, false, 14204, new Class[]{Integer.TYPE, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            H5PluginData h5Data = H5ParseDataHelper.parseH5Data(data);
            h5Data.msgId = msgId;
            h5Data.signo = signo;
            optPlugin(h5Data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Also attaches rawData to the parsed data unchanged, alongside signo and msgId.
     */
    public void optPlugin(int signo, long msgId, String data, String rawData) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(signo), msgId, data, rawData}, this, changeQuickRedirect, false, 14205, new Class[]{Integer.TYPE, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            H5PluginData h5Data = H5ParseDataHelper.parseH5Data(data);
            h5Data.msgId = msgId;
            h5Data.signo = signo;
            h5Data.rawData = rawData;
            optPlugin(h5Data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void optPlugin(H5PluginData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14206, new Class[]{H5PluginData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checked before the data, so once the controller is released every message is only
        // logged.
        if (h5PluginFactory == null) {
            LogUtils.log("H5PluginController.optPlugin h5PluginFactory == null");
            return;
        }
        if (data == null) {
            return;
        }
        String url = data.url;
        int pid = data.pid;
        int opType = data.opType;
        // A message with no url is dropped, whatever its opType.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // opType: 1 = show, 3 = update data, 5 = hide; 0 is treated as show
        if (opType == 0) {
            opType = 1;
        }
        // Relative urls get the app base url put in front. For example, "page.html" becomes the
        // base url followed by "page.html". Only the update and hide calls use this prefixed url;
        // show receives the data object with its url as parsed.
        if (!UrlUtils.isFileOrWebUrl(url)) {
            url = AppContext.getBaseUrl() + url;
        }
        // Any opType other than 1, 3 or 5 (after 0 becomes 1) falls through with no action.
        if (opType == 1) {
            NlogStatistics.onEvent("web_bundler_show");
            h5PluginFactory.show(data);
            // The time is taken after show returns, and it is the reference point for the hide
            // throttle below.
            startShowTime = System.currentTimeMillis();
        } else if (opType == 3) {
            h5PluginFactory.updateData(url, pid, data);
        } else if (opType == 5) {
            // A hide more than 500 ms after the last show is handed to hideDelay with 5000; one
            // within 500 ms hides at once. For example, with a show at t=1000, a hide at t=1300 is
            // immediate, while a hide at t=1800 goes through hideDelay.
            if (System.currentTimeMillis() - startShowTime > 500L) {
                h5PluginFactory.hideDelay(url, pid, 5000);
            } else {
                h5PluginFactory.hide(url, pid);
            }
        }
    }

    public void show(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14207, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            // Passes only the url; the factory's showByUrl decides everything else.
            factory.showByUrl(url);
        }
    }

    public void show(H5PluginData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14208, new Class[]{H5PluginData.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.show(data);
        }
    }

    public void show(String url, int pid) {
        if (PatchProxy.proxy(new Object[]{url, Integer.valueOf(pid)}, this, changeQuickRedirect, false, 14209, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.show(url, pid);
        }
    }

    public void showByWholeConstructor(String h5JsonData) {
        if (PatchProxy.proxy(new Object[]{h5JsonData}, this, changeQuickRedirect, false, 14210, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            // Hands the raw JSON string to the factory unparsed; unlike optPlugin, it does no
            // empty check or JSON handling here.
            factory.showByWholeConstructor(h5JsonData);
        }
    }

    public void show(String url, int pid, int width, JSONObject requestData, boolean hide) {
        // The boolean is boxed as a Byte only for the patch proxy; the factory gets the plain
        // value.
        if (PatchProxy.proxy(new Object[]{url, Integer.valueOf(pid), Integer.valueOf(width), requestData, Byte.valueOf(hide ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14211, new Class[]{String.class, Integer.TYPE, Integer.TYPE, JSONObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.show(url, pid, width, requestData, hide);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 14212, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void hide(String url, int pid) {
        if (PatchProxy.proxy(new Object[]{url, Integer.valueOf(pid)}, this, changeQuickRedirect, false, 14213, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.hide(url, pid);
        }
    }

    public void hide(Map<String, Integer> request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 14214, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            // Hands the request map to the factory unchanged.
            factory.hide(request);
        }
    }

    public void hide(int pid) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(pid)}, this, changeQuickRedirect, false, 14215, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.hide(pid);
        }
    }

    public void hideDelay(Map<String, Integer> request, int delay) {
        if (PatchProxy.proxy(new Object[]{request, Integer.valueOf(delay)}, this, changeQuickRedirect, false, 14216, new Class[]{Map.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            // Passes the map and the delay straight on, with no time check like the one in
            // optPlugin.
            factory.hideDelay(request, delay);
        }
    }

    public void hideAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.hideAll();
        }
    }

    public void hideAllDelay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            // Same as hideAllDelay(0).
            factory.hideAllDelay(0);
        }
    }

    public void hideAllDelay(int delay) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(delay)}, this, changeQuickRedirect, false, 14219, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.hideAllDelay(delay);
        }
    }

    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            // Lifecycle calls are forwarded only while a factory exists, so any that arrive after
            // release() are dropped.
            factory.onStart();
        }
    }

    public void onResume(boolean fromBackground) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(fromBackground ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14221, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            // Passes the host's fromBackground flag through unchanged.
            factory.onResume(fromBackground);
        }
    }

    public void onPause(boolean toBackground) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(toBackground ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14222, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            // Passes the host's toBackground flag through unchanged.
            factory.onPause(toBackground);
        }
    }

    public void onStop(boolean toBackground) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(toBackground ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14223, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.onStop(toBackground);
        }
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            // Only forwards destruction to the factory; it does not null the fields, so release()
            // is still needed to clear the handler and drop the factory.
            factory.onDestroy();
        }
    }

    public Map<String, H5PluginConfig> getWebViewMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14225, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        // After release this returns a fresh empty HashMap, so reads find nothing and writes to it
        // are lost.
        return factory != null ? factory.getWebViewMap() : new HashMap<>();
    }

    public H5PluginConfig getH5PluginConfig(String url, int pid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, Integer.valueOf(pid)}, this, changeQuickRedirect, false, 14226, new Class[]{String.class, Integer.TYPE}, H5PluginConfig.class);
        if (result.isSupported) {
            return (H5PluginConfig) result.result;
        }
        Map<String, H5PluginConfig> webViewMap = getWebViewMap();
        // The key is built from url and pid as given, so the url must match the form used when the
        // entry was stored.
        String key = H5PluginHelper.makeKey(url, pid);
        // Returns null when the key is absent, and also when the key maps to a stored null.
        if (webViewMap.containsKey(key)) {
            return webViewMap.get(key);
        }
        return null;
    }

    public H5PluginConfig getTopShowWebInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14227, new Class[0], H5PluginConfig.class);
        if (result.isSupported) {
            return (H5PluginConfig) result.result;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            // The factory decides which page counts as on top; this returns null once released.
            return factory.getCurTopWebInfo();
        }
        return null;
    }

    public void put(String key, H5PluginConfig config) {
        if (PatchProxy.proxy(new Object[]{key, config}, this, changeQuickRedirect, false, 14228, new Class[]{String.class, H5PluginConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // Writes into the factory's live map. After release the entry goes into a throwaway map
        // and is lost. getH5PluginConfig only finds it if the key came from
        // H5PluginHelper.makeKey.
        getWebViewMap().put(key, config);
    }

    public void onKeyButton(int keyCode) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode)}, this, changeQuickRedirect, false, 14229, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.onKeyButton(keyCode);
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logged before any check, so a second release() is logged too.
        H5PluginLog.d("H5PluginController.release");
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            factory.release();
            // The factory is released and dropped before the handler is cleared.
            this.h5PluginFactory = null;
        }
        Handler handler = this.mHandler;
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, not just
            // those posted by this class.
            handler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
        // Runs on every call, even when the factory and handler were already released.
        PluginCommonParams.clearStatTempParam();
    }

    /**
     * Drops an action from the plugin pages' web views, so that it gets no activity result.
     */
    public void removeAction(WebAction action) {
        // Goes through getWebViewMap, so after release the loop sees an empty map; pages with no
        // web view are skipped.
        for (H5PluginConfig config : getWebViewMap().values()) {
            if (config.webView != null) {
                config.webView.removeAction(action);
            }
        }
    }

    public LayoutLevelManager getLayoutManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14231, new Class[0], LayoutLevelManager.class);
        if (result.isSupported) {
            return (LayoutLevelManager) result.result;
        }
        H5PluginFactory factory = this.h5PluginFactory;
        if (factory != null) {
            // Returns null once the controller is released.
            return factory.getLayoutManager();
        }
        return null;
    }
}
