/*
 * Shows H5 pages as overlay layers on the current activity. Each public show entry checks its
 * input, reports problems through callErrorWhenShow, and ends in show(Activity, String, int,
 * H5PluginData, boolean). That method keys an H5PluginConfig by normalized URL and pid in the
 * shared mWebViewMap, then hides and replaces it or reuses it. It inflates the layout with a
 * CacheHybridWebView, adds the view through a LayoutExecutor, wires load, error, JS action and
 * console listeners, applies settings and loads the decorated URL. Listener callbacks find their
 * config again through the web view's parent tag, which the show path sets on the web container,
 * and results go to WebLoadResultHelper and to both optional status listeners.
 */
package com.syronix.plugin.engine;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.work.debugplugin.DebugPlugin;
import com.syronix.action.HybridActionManager;
import com.syronix.lifecycle.ActivityBackgroundChecker;
import com.syronix.cache.WebCacheManager;
import com.syronix.common.web.ConsoleMessage;
import com.syronix.common.web.WebChromeClient;
import com.syronix.common.web.WebResourceError;
import com.syronix.common.web.WebResourceRequest;
import com.syronix.common.web.WebSettings;
import com.syronix.common.web.WebView;
import com.syronix.export.AppContext;
import com.syronix.url.DeviceUtils;
import com.syronix.url.UrlBuilder;
import com.syronix.url.UrlUtils;
import com.syronix.lib_live_h5plugin.R;
import com.syronix.page.utils.UrlParams;
import com.syronix.plugin.H5ExitTask;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;
import com.syronix.plugin.action.BaseHybridPluginAction;
import com.syronix.plugin.adapter.OnShowH5PluginCurStatusAdapter;
import com.syronix.plugin.common.PluginCommonParams;
import com.syronix.plugin.helper.H5ParseDataHelper;
import com.syronix.plugin.helper.H5PluginHelper;
import com.syronix.plugin.helper.H5QueryParamsHelper;
import com.syronix.plugin.helper.WebLoadResultHelper;
import com.syronix.plugin.helper.layout.LayoutExecutor;
import com.syronix.plugin.helper.layout.LayoutLevelManager;
import com.syronix.plugin.interfaces.IShowH5Plugin;
import com.syronix.plugin.listener.OnShowH5PluginCurStatusListener;
import com.syronix.plugin.log.H5PluginLog;
import com.syronix.plugin.model.H5PluginData;
import com.syronix.widget.CacheHybridWebView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method here, including those in the nested and anonymous classes, starts with a PatchProxy
 * check: when an installed patch handles the call, its result is returned and the body below is
 * skipped.
 */
public class ShowH5PluginImpl extends BaseH5Plugin implements IShowH5Plugin {
    /**
     * Static, so the one patch redirect is shared by all instances of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to actions that extend BaseHybridPluginAction when the page calls into native code.
     */
    private H5PluginController mH5PluginController;
    /**
     * Passed to each LayoutExecutor, which adds a page's content view to the screen.
     */
    private LayoutLevelManager layoutManager;
    /**
     * Built once from the callback's ih5Plugin and told about the success or failure of every web
     * view this instance loads.
     */
    private WebLoadResultHelper webLoadResultHelper;
    /**
     * Both this listener and the adapter below are told of the same events; either may be left
     * null, and it is then skipped.
     */
    private OnShowH5PluginCurStatusListener h5PluginCurStatus;
    private OnShowH5PluginCurStatusAdapter h5PluginCurStatusAdapter;
    private String openWindowClassName;
    /**
     * Read once in the constructor, so every stat event below reports this value rather than the
     * uid at the time of the event.
     */
    private long uid;

    /**
     * Blocks finger scrolling on a web view whose config has isDisableScroll set, while other
     * touch events still reach the page.
     */
    public static class MyWebOnTouchListener implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The web view whose parent container's tag is checked on each touch.
         */
        private CacheHybridWebView web;

        public MyWebOnTouchListener(CacheHybridWebView web) {
            this.web = web;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 14355, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Relies on the parent being the web container whose tag the show path set to its
            // H5PluginConfig; a detached web view is never blocked.
            if (web.getParent() != null
                    && ((H5PluginConfig) ((View) web.getParent()).getTag()).isDisableScroll) {
                // Only ACTION_MOVE is consumed, so down and up events still reach the web view and
                // taps keep working while scrolling is off.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
            }
            // Returning false leaves the event to the web view's own handling.
            return false;
        }
    }

    public ShowH5PluginImpl(H5PluginController mH5PluginController, PublicH5Plugin h5PluginCallbak, LayoutLevelManager layoutManager) {
        super(h5PluginCallbak);
        this.mH5PluginController = mH5PluginController;
        this.layoutManager = layoutManager;
        // The callback's ih5Plugin is read here, so it must already be set when this class is
        // constructed.
        this.webLoadResultHelper = new WebLoadResultHelper(h5PluginCallbak.ih5Plugin);

        // Captured at construction; see the uid field.
        uid = AppContext.getUid();
    }

    public ShowH5PluginImpl(H5PluginController mH5PluginController, PublicH5Plugin h5PluginCallbak, LayoutLevelManager layoutManager, String openWindowClassName) {
        this(mH5PluginController, h5PluginCallbak, layoutManager);
        // Only stored here; the open-window class applied to web views is set in
        // useJsbridgeAndCoreAction.
        this.openWindowClassName = openWindowClassName;
    }

    public void setH5PluginCurStatus(OnShowH5PluginCurStatusListener h5PluginCurStatus) {
        this.h5PluginCurStatus = h5PluginCurStatus;
    }

    public void setH5PluginCurStatusAdapter(OnShowH5PluginCurStatusAdapter h5PluginCurStatus) {
        this.h5PluginCurStatusAdapter = h5PluginCurStatus;
    }

    @Override
    public void show(H5PluginData model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14333, new Class[]{H5PluginData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Activity and model are checked before anything else; each failure goes to
        // callErrorWhenShow and stops the call.
        H5PluginLog.d("show model=[" + model + "]");
        if (getActivity() == null) {
            callErrorWhenShow("", "页面未被成功创建activity=null");
            return;
        }
        if (model == null) {
            callErrorWhenShow("", "没有数据，不能展示");
            return;
        }

        JSONObject jsonObj = null;
        try {
            // model.data must be valid JSON; it is parsed only to check that, and the object is
            // not used further.
            jsonObj = new JSONObject(model.data);
        } catch (JSONException e) {
            e.printStackTrace();
            callErrorWhenShow("", "解析json串异常，页面创建失败 e=[" + e.getMessage() + "] model=[" + model + "]");
        }
        // Set only when parsing succeeded, so this return follows the error already reported in
        // the catch.
        if (jsonObj == null) {
            return;
        }

        String url = model.url;
        int pid = model.pid;
        // The URL is checked after the JSON, so bad data is reported first when both are wrong.
        if (TextUtils.isEmpty(url)) {
            callErrorWhenShow("", "h5地址是空");
            return;
        }

        //显示下一个时，必须先隐藏当前
        if (model.showMutex == 1 && ih5Plugin() != null) {
            // Runs before the new page is shown, so a showMutex of 1 hides pages under this pid
            // ahead of adding the new one.
            ih5Plugin().hide(model.pid);
        }

        // hide is true, so an existing page with the same URL and pid is hidden and replaced.
        show(getActivity(), url, pid, model, true);
    }

    @Override
    public void showByWholeConstructor(String h5JsonData) {
        if (PatchProxy.proxy(new Object[]{h5JsonData}, this, changeQuickRedirect, false, 14334, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike show(model), the data is checked before the activity.
        if (TextUtils.isEmpty(h5JsonData)) {
            callErrorWhenShow("", "没有数据，不能展示");
            return;
        }
        if (getActivity() == null) {
            callErrorWhenShow("", "页面未被成功创建activity=null");
            return;
        }
        try {
            H5PluginData lcsModel = H5ParseDataHelper.parseH5Data(h5JsonData);
            // Only opType 1 leads to a show; any other value is ignored without an error callback.
            if (lcsModel.opType == 1) {
                show(lcsModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callErrorWhenShow("", "解析json串异常，页面创建失败 e=[" + e.getMessage() + "] model=[" + h5JsonData + "]");
        }

    }

    /**
     * Logs the error, then tells both listeners; every caller shown here passes an empty url.
     */
    private void callErrorWhenShow(String url, String error) {
        if (PatchProxy.proxy(new Object[]{url, error}, this, changeQuickRedirect, false, 14335, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginLog.e("error [callErrorWhenShow] url: " + url + " , error: " + error);
        if (h5PluginCurStatus != null) {
            h5PluginCurStatus.onErrorBeforeShow(url, error);
        }

        if (h5PluginCurStatusAdapter != null) {
            h5PluginCurStatusAdapter.onErrorBeforeShow(url, error);
        }
    }

    /**
     * Logs a load failure and forwards the config, page URL, failing URL, reason and code to both
     * listeners; config may be null when the web view is detached.
     */
    private void callLoadError(H5PluginConfig config, String currentLoadUrl, String failingurl, String description, int errorCode) {
        if (PatchProxy.proxy(new Object[]{config, currentLoadUrl, failingurl, description, new Integer(errorCode)}, this, changeQuickRedirect, false, 14336, new Class[]{H5PluginConfig.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        H5PluginLog.e("error [callLoadError] pageUrl: " + currentLoadUrl + " , errorUrl: " + failingurl + " , reason: " + description + " , code: " + errorCode);
        if (h5PluginCurStatus != null) {
            h5PluginCurStatus.onShowError(config, currentLoadUrl, failingurl, description, errorCode);
        }

        if (h5PluginCurStatusAdapter != null) {
            h5PluginCurStatusAdapter.onShowError(config, currentLoadUrl, failingurl, description, errorCode);
        }
    }

    /**
     * Shows with pid 0 and no model, so the main show builds a default model through
     * createH5PluginData.
     */
    @Override
    public void showByUrl(String h5Url) {
        if (PatchProxy.proxy(new Object[]{h5Url}, this, changeQuickRedirect, false, 14337, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(h5Url)) {
            callErrorWhenShow("", "h5地址是空");
            return;
        }
        if (getActivity() == null) {
            callErrorWhenShow("", "页面未被成功创建activity=null");
            return;
        }
        // hide is true, so a page already open under this URL and pid 0 is replaced.
        show(getActivity(), h5Url, 0, null, true);
    }

    @Override
    public void show(String h5Url, int pid) {
        if (PatchProxy.proxy(new Object[]{h5Url, new Integer(pid)}, this, changeQuickRedirect, false, 14338, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(h5Url)) {
            callErrorWhenShow("", "h5地址是空");
            return;
        }
        if (getActivity() == null) {
            callErrorWhenShow("", "页面未被成功创建activity=null");
            return;
        }

        // Same as showByUrl but with the caller's pid, which keeps pages with the same URL apart.
        show(getActivity(), h5Url, pid, null, true);
    }

    @Override
    public void show(String h5Url, int pid, int width, JSONObject requestData, boolean hide) {
        if (PatchProxy.proxy(new Object[]{h5Url, new Integer(pid), new Integer(width), requestData, new Byte(hide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14339, new Class[]{String.class, Integer.TYPE, Integer.TYPE, JSONObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            H5PluginLog.d("show activity==null, return.");
            callErrorWhenShow("", "页面未被成功创建activity=null");
            return;
        }
        // The inner show normalizes again; an absolute URL passes through unchanged, so both
        // compute the same map key.
        String h5UrlOk = getWellUrl(h5Url);

        //设置宽度
        if (width > 0) {
            // With width > 0 a config is built ahead of time, its container narrowed to width
            // pixels and centered vertically, for example 600 gives a 600 px wide container. The
            // main show keeps this config and its views only when hide is false.
            H5PluginConfig config = new H5PluginConfig();
            config.contentView = (ViewGroup) View.inflate(this.getActivity(), R.layout.h5plugin_webview, null);
            config.webContainer = config.contentView.findViewById(R.id.web_container);
            config.errorContainer = config.contentView.findViewById(R.id.web_error_container);
            config.webContainer.setTag(config);
            addX5WebView(this.getActivity(), config);
            config.id = pid;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) config.webContainer.getLayoutParams();
            params.width = width;
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            mWebViewMap().put(H5PluginHelper.makeKey(h5UrlOk, pid), config);
        }

        //设置native传过来的数据
        if (requestData != null) {
            // Native request data goes onto the entry under the key, or onto a bare config without
            // views; the main show inflates views for it later because contentView is null.
            H5PluginConfig configTmp = mWebViewMap().get(H5PluginHelper.makeKey(h5UrlOk, pid));
            if (configTmp == null) {
                H5PluginConfig config = new H5PluginConfig();
                config.reaquestDataFromNative = requestData;
                mWebViewMap().put(H5PluginHelper.makeKey(h5UrlOk, pid), config);
            } else {
                configTmp.reaquestDataFromNative = requestData;
            }
        }
        //展示 lcsModel
        try {
            // Builds the same default model the main show would build, so JSONException from
            // building it is reported here.
            H5PluginData lcsModel = createH5PluginData(h5UrlOk, pid);
            show(getActivity(), h5UrlOk, pid, lcsModel, hide);
            // With hide the show puts a fresh config under the key, so the native data is set
            // on the config that is shown.
            H5PluginConfig shown = mWebViewMap().get(H5PluginHelper.makeKey(h5UrlOk, pid));
            if (requestData != null && shown != null) {
                shown.reaquestDataFromNative = requestData;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callErrorWhenShow("", "解析json串异常，页面创建失败 e=[" + e.getMessage() + "] url=[" + h5Url + "]");
        }
    }

    /**
     * Wraps a URL and pid in a show model with opType 1, the value showByWholeConstructor
     * requires. For pid 3 and a relative path, data becomes {"webBundleData":{"url":<host +
     * path>,"pid":3}}, while lcsModel.url keeps the path as it was passed.
     */
    private H5PluginData createH5PluginData(String h5Url, int pid) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{h5Url, new Integer(pid)}, this, changeQuickRedirect, false, 14340, new Class[]{String.class, Integer.TYPE}, H5PluginData.class);
        if (result.isSupported) {
            return (H5PluginData) result.result;
        }
        String h5UrlOk = getWellUrl(h5Url);
        H5PluginData lcsModel = new H5PluginData();
        lcsModel.url = h5Url;
        lcsModel.pid = pid;
        lcsModel.opType = 1;
        JSONObject innerObj = new JSONObject();
        JSONObject firstObj = new JSONObject();
        firstObj.put("url", h5UrlOk);
        firstObj.put("pid", pid);
        innerObj.put("webBundleData", firstObj);
        lcsModel.data = innerObj.toString();
        return lcsModel;
    }

    /**
     * Web and file URLs are kept as they are; anything else is treated as a relative path and gets
     * AppContext.getHostUrl() put in front, so a path such as page/index.html gets the host
     * prefix.
     */
    private String getWellUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14341, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return UrlUtils.isFileOrWebUrl(url) ? url : AppContext.getHostUrl() + url;
    }

    /**
     * @param hide 是否hide，如果存在这个h5
     */
    public void show(Activity activity, String h5Urls, int pid, H5PluginData data, boolean hide) {
        // Main show path shared by all entry points; the order below matters because the view must
        // be added and listeners set before loadUrl starts the page.
        if (PatchProxy.proxy(new Object[]{activity, h5Urls, new Integer(pid), data, new Byte(hide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14342, new Class[]{Activity.class, String.class, Integer.TYPE, H5PluginData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The load stat is recorded with the URL as passed, before it is normalized.
        PluginCommonParams.statLoadWithFilter(h5Urls, pid, data);
        H5PluginLog.d("show url=[" + h5Urls + "] pid=[" + pid + "] lcsModel=[" + data + "] hide=[" + hide + "]");
        String h5Url = getWellUrl(h5Urls);
        // Keys combine the normalized URL and pid, so the same URL under two pids gives two
        // separate pages.
        H5PluginConfig config = mWebViewMap().get(H5PluginHelper.makeKey(h5Url, pid));
        //如果存在这个h5
        if (config != null) {
            // An existing page is hidden only when the caller asked for hide.
            if (hide && ih5Plugin() != null) {
                ih5Plugin().hide(config);
            }
        }
        // Result of the two branches: with hide a new config always replaces the entry; without
        // hide an existing config, with its views, is reused and only a missing one is created.
        if (hide) { //如果要隐藏掉以前的url对应的h5，则直接重新创建config
            config = new H5PluginConfig();
            mWebViewMap().put(H5PluginHelper.makeKey(h5Url, pid), config);
        } else if (config == null) { //如果当前没有这个h5了，也需要创建
            config = new H5PluginConfig();
            mWebViewMap().put(H5PluginHelper.makeKey(h5Url, pid), config);
        }

        // With no model given a default one is built; if building it throws JSONException, an
        // empty model is used so the show still goes on.
        H5PluginData lcsModelTmp = data == null ? (new H5PluginData()) : data;
        if (data == null) {
            try {
                lcsModelTmp = createH5PluginData(h5Url, pid);
            } catch (JSONException e) {
                lcsModelTmp = new H5PluginData();
            }
        }
        final H5PluginData finalPluginData = lcsModelTmp;

        config.url = h5Url;
        config.id = pid;
        config.lcsModel = lcsModelTmp;
        config.activity = activity;
        // Views are inflated only for a new or bare config; a reused config keeps its web view,
        // and the listeners below are set again on it.
        if (config.contentView == null) {
            config.contentView = (ViewGroup) View.inflate(activity, R.layout.h5plugin_webview, null);
            config.webContainer = config.contentView.findViewById(R.id.web_container);
            config.errorContainer = config.contentView.findViewById(R.id.web_error_container);
            // This tag is how the touch listener and load callbacks find the config from the web
            // view's parent.
            config.webContainer.setTag(config);
            addX5WebView(activity, config);
        }

        // Whether the app was in the background at show time is kept on the config.
        boolean onBackground = ActivityBackgroundChecker.isAppInBackground(activity);
        config.onBackgroundShowing = onBackground;
        H5PluginLog.d("show onBackground=[" + onBackground + "]");
        // Each show gets a new exit task bound to this config and the shared handler.
        config.exitRunnable = new H5ExitTask(ih5Plugin(), config, handler());
        H5PluginHelper.setDisplayTime(config, handler());

        //添加view
        LayoutExecutor layoutExecutor = new LayoutExecutor(config, layoutManager);
        // The content view is added to the layout before the page is loaded.
        layoutExecutor.addView();

        final CacheHybridWebView web = config.webView;
        web.setBackgroundColor(Color.TRANSPARENT);
        //设置缓存策略，强制使用缓存，默认不用改
        int cacheStrategy = H5QueryParamsHelper.getQueryParameterInt(h5Url, "cacheStrategy", 0);
        if (cacheStrategy == 1) {
            web.setCacheStrategy(WebCacheManager.CacheStrategy.NORMAL);
        } else if (cacheStrategy == 2) {
            web.setCacheStrategy(WebCacheManager.CacheStrategy.NO_CACHE);
        } else {
            web.setCacheStrategy(WebCacheManager.CacheStrategy.FORCE);
        }

        DebugPlugin.getInstance().attachWebView(web);

        // Final copies for use inside the anonymous listeners below.
        final String h5Urls_final = h5Urls;
        final int pid_final = pid;
        web.setPageStatusListener(new HybridWebView.ErrorPageStatusAdapter() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 14349, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Finish stats are recorded first, with the URL as passed and the adapter's
                // isReceivedError flag.
                PluginCommonParams.statFinishWithFilter(h5Urls_final, pid_final, isReceivedError, finalPluginData);
                H5PluginLog.d("onPageFinished isReceivedError=[" + isReceivedError + "] url=" + url);
                super.onPageFinished(view, url);
                H5PluginConfig config = null;
                // Config comes from the parent's tag; when the web view is detached it stays null,
                // pid 0 is reported and the listeners get a null config.
                if (web.getParent() != null) {
                    config = ((H5PluginConfig) ((View) web.getParent()).getTag());
                }

                int pid = config == null ? 0 : config.id;
                if (config != null) {
                    config.onPageFinished = true;
                }

                // This event is sent on every finish, even when an error was received.
                NlogStatistics.onEventWithParams("LIVE_H5PAGE_SHOW_SUNCESS", new String[]{"pageUrl", url, "uid", "" + uid, "pid", "" + pid});
                // Success callbacks run only when no error was recorded for this load.
                if (!isReceivedError) {

                    if (webLoadResultHelper != null) {
                        webLoadResultHelper.onPageSuccess(web);
                    }

                    if (h5PluginCurStatus != null) {
                        h5PluginCurStatus.onShowSuccess(config);
                    }

                    if (h5PluginCurStatusAdapter != null) {
                        h5PluginCurStatusAdapter.onShowSuccess(config);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 14348, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                H5PluginLog.e("onReceivedError errorCode=" + errorCode + ",description=" + description + ", failingUrl=" + failingUrl);
                // Legacy error callback: reports a failure stat, tells the result helper, then
                // notifies both listeners through callLoadError.
                NlogStatistics.onEventWithParams("H5_PAGE_LOAD_FAILURE", new String[]{"url", h5Urls, "reason", "on received error", "uid", "" + uid});
                if (webLoadResultHelper != null) {
                    webLoadResultHelper.onPageError(web, handler());
                }

                H5PluginConfig config = null;
                if (web.getParent() != null) {
                    config = ((H5PluginConfig) ((View) web.getParent()).getTag());
                }
                callLoadError(config, h5Urls, failingUrl, description, errorCode);
            }


        });

        web.setiReceivedErrorListener(new CacheHybridWebView.ReceivedErrorListener() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 14350, new Class[]{WebView.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Error callback with request details; it runs the same steps as the one above.
                H5PluginLog.e("onReceivedError ,error=" + error.toString());
                NlogStatistics.onEventWithParams("H5_PAGE_LOAD_FAILURE", new String[]{"url", h5Urls, "reason", "on received error", "uid", "" + uid});
                if (webLoadResultHelper != null) {
                    webLoadResultHelper.onPageError(web, handler());
                }

                H5PluginConfig config = null;
                if (web.getParent() != null) {
                    config = ((H5PluginConfig) ((View) web.getParent()).getTag());
                }

                // From API 23 the request URL, description and code are forwarded; below it the
                // page URL stands for both URLs, with code -1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    callLoadError(config, h5Urls, request.getUrl().toString(), StringUtils.toSafeString(error.getDescription().toString()), error.getErrorCode());
                } else {
                    callLoadError(config, h5Urls, h5Urls, "onReceiveError", -1);
                }

            }
        });

        web.setUrlLoadAdapter(new CacheHybridWebView.UrlLoadAdapter() {
            @Override
            public void onError(WebView view, IOException error, String url) {
                if (PatchProxy.proxy(new Object[]{view, error, url}, this, changeQuickRedirect, false, 14351, new Class[]{WebView.class, IOException.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Called when the cached loader fails to download a resource; reported with code
                // -1 and the exception message.
                H5PluginLog.e("onError url=" + url + ",error=" + error.getMessage());
                H5PluginConfig config = null;
                if (web.getParent() != null) {
                    config = ((H5PluginConfig) ((View) web.getParent()).getTag());
                }

                callLoadError(config, h5Urls, url, "下载资源失败" + error.getMessage(), -1);
                H5PluginLog.e("onError 页面打开失败 " + (error == null ? "HTTP ERROR" : error.getMessage()));
                if (webLoadResultHelper != null) {
                    webLoadResultHelper.onPageError(web, handler());
                }

            }
        });

        //JS回调处理
        web.addActionListener(new HybridWebView.ActionHandler() {
            @Override
            public void onAction(String method, JSONObject params, HybridWebView.ActionListener listener) {
                if (PatchProxy.proxy(new Object[]{method, params, listener}, this, changeQuickRedirect, false, 14352, new Class[]{String.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Actions are looked up per web view and method. Plugin actions get the controller
                // and the web view, and all others get the activity. If an action throws
                // JSONException, it is removed from the web view again. A name that nothing
                // handles is answered as not found.
                WebAction action = HybridActionManager.getInstance().getWebAction(web, method);
                H5PluginLog.e("onAction onAction=" + method + " , " + (action == null ? "not found" : "found") + " , param=" + (params == null ? "null" : params.toString()));
                if (action != null) {
                    web.putAction(action);
                    try {
                        if (action instanceof BaseHybridPluginAction) {
                            ((BaseHybridPluginAction) action).onAction(mH5PluginController, web, method, params, listener);
                        } else {
                            action.onAction(getActivity(), params, listener);
                        }
                        // Logged to DebugPlugin only when the action returns without
                        // JSONException.
                        DebugPlugin.getInstance().logAction(method, params, listener.getCallbackFun());
                    } catch (JSONException e) {
                        web.removeAction(action);
                    }
                } else {
                    // The manager answers the page that no action has this name.
                    HybridActionManager.getInstance().callBackNotFoundAction(method, listener);
                }
            }
        });

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 14353, new Class[]{ConsoleMessage.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Every console message goes to DebugPlugin and the log, then to the default
                // handling.
                DebugPlugin.getInstance().logConsole(consoleMessage.message(), consoleMessage.messageLevel());
                H5PluginLog.e("onConsoleMessage " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // The open-window class and the settings are applied before the page is loaded, so the
        // first page already sees them; the handler above is the layer's only JS bridge.
        useJsbridgeAndCoreAction(web);
        curTopWebInfo(config);
        // Settings are applied after the listeners are set and before the URL is loaded.
        initWebView(web);
        setWebViewForOtherSth(web);

        //拦截滑动操作
        web.setOnTouchListener(new MyWebOnTouchListener(web));

        //显示
        if (h5PluginCurStatus != null) {
            // onShowing fires before loading, so listeners see the config before any page
            // callback.
            h5PluginCurStatus.onShowing(config);
        }

        if (h5PluginCurStatusAdapter != null) {
            h5PluginCurStatusAdapter.onShowing(config);
        }
        String h5UrlFinal = h5Url;
        //file
        if (h5UrlFinal.startsWith("file://")) {
            web.setAllowFileSchema(true);
        }

        // Decoration applies only to the loaded URL; the map key and config.url keep the
        // undecorated one.
        h5UrlFinal = UrlBuilder.decorateUrl(h5UrlFinal);
        web.loadUrl(h5UrlFinal);
    }

    /**
     * Needs config.webContainer already found. Adds a full-size transparent web view to it and
     * stores it as config.webView, which the show path uses afterwards.
     */
    private void addX5WebView(Activity a, H5PluginConfig config) {
        if (PatchProxy.proxy(new Object[]{a, config}, this, changeQuickRedirect, false, 14343, new Class[]{Activity.class, H5PluginConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        UrlParams.getBoolParam(UrlParams.moveFragmentToQuery(config.url), "isX5Kit", true);
        CacheHybridWebView webView = new CacheHybridWebView(a, false);
        RelativeLayout.LayoutParams _params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setBackgroundColor(a.getResources().getColor(android.R.color.transparent));
        config.webContainer.addView(webView, _params);
        config.webView = webView;
    }

    /**
     * 使用我们自己的jsbridge
     *
     * @param webView
     */
    @SuppressWarnings("ALL")
    private void useJsbridgeAndCoreAction(CacheHybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 14344, new Class[]{CacheHybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pages that open a new window get this fixed activity class name.
        webView.setOpenWindowClassName("com.baidu.homework.activity.live.web.LiveCacheHybridActivity");
    }

    //设置webview的屏幕展示比例
    private void initWebView(WebView webView) {
        // Applies fixed settings to each web view before its first load.
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 14345, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        com.syronix.common.web.WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        //缩放
        settings.setSupportZoom(true);
        //缩放按钮
        settings.setBuiltInZoomControls(true);
        //是否显示缩放按钮，默认false
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置此属性，可任意比例缩放。大视图模式
        settings.setUseWideViewPort(true);
        // Starts at 100 percent scale together with the wide viewport setting above.
        webView.setInitialScale(100);
        // 支持javascript
        settings.setJavaScriptEnabled(true);

        settings.setBlockNetworkImage(false);//解决图片不显示

        settings.setDomStorageEnabled(true);
        // NARROW_COLUMNS is used as the layout algorithm for all pages shown here.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets passive http resources load on https pages from API 21 on,
            // while active mixed content such as scripts is blocked.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Web contents debugging is a process-wide static switch, turned on only when the app is
        // marked debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isDebuggableApp()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //默认文字大小
        settings.setTextZoom(100);
    }

    private boolean isDebuggableApp() {
        // Returns false when no activity is attached, so debugging stays off in that case.
        Activity activity = getActivity();
        return activity != null
                && activity.getApplicationInfo() != null
                && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 设置webvoew的其他属性
     *
     * @param webView
     */
    @SuppressWarnings("ALL")
    private void setWebViewForOtherSth(CacheHybridWebView webView) {
        // A null web view is skipped; otherwise a delegate is set that decides whether the web
        // view's destroy call is intercepted.
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 14346, new Class[]{CacheHybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == webView) {
            return;
        }
        //注册我们设置的逻辑
        webView.setWhetherInterceptDestroyMethodDelegate(new CacheHybridWebView.InterceptDestroyDelegate() {
            @Override
            public boolean interceptDestroyMethod(CacheHybridWebView cacheHybridWebView) {
                // isAttachedToWindow exists only from API 19, and the SDK check before it
                // short-circuits the && so it is not called on older devices.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheHybridWebView}, this, changeQuickRedirect, false, 14354, new Class[]{CacheHybridWebView.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // destroy is intercepted only on API 19+ for a detached webview when a device check applies
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        && !cacheHybridWebView.isAttachedToWindow()
                        && (DeviceUtils.shouldKeepWebView() || DeviceUtils.shouldKeepWebViewOnRotate());
            }
        });
    }

}
