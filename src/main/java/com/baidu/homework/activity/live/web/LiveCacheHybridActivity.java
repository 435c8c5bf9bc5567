/*
 * Hosts a cached hybrid web page on top of a base hybrid activity, supplying its own URL loader,
 * params model, loading, close and toolbar helpers, page-status callbacks and two extra web
 * actions. Bus events drive the page from outside. One event type carries a string that is loaded
 * into the web view, another reloads every hybrid web view in the activity, and a volume event
 * turns volume-key capture on or off. While capture is on, volume keys are swallowed and each
 * volume change is pushed to the page as a JSON callback. Lifecycle calls go to an H5 plugin
 * controller created at the end of onCreate, and IntentBuilder fills the extras used to launch the
 * activity.
 */
package com.baidu.homework.activity.live.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.web.action.LiveCloseGradeLoadingAction;
import com.baidu.homework.activity.live.web.action.LiveWebViewAction;
import com.baidu.homework.activity.live.web.observer.VolumeActionEvent;
import com.baidu.homework.activity.live.web.observer.VolumeChangeObserver;
import com.baidu.homework.activity.live.web.pages.LiveWebClosePage;
import com.baidu.homework.activity.live.web.pages.LiveWebLoadingPage;
import com.baidu.homework.activity.live.web.pages.LiveWebPage;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.core.EventBus;
import com.baidu.homework.eventbus.core.EventMessage;
import com.baidu.homework.livecommon.support.LiveContextWrapper;
import com.baidu.homework.livecommon.thread.ThreadUtils;
import com.baidu.homework.livecommon.helper.KeyboardHeightHelper;
import com.baidu.homework.livecommon.lifecycle.ActivityTracker;
import com.baidu.homework.livecommon.util.ActivityWeakTask;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.widget.WebErrorTitleBar;
import com.baidu.homework_livecommon.R;
import com.work.debugplugin.DebugPlugin;
import com.syronix.arc.gate.Arc;
import com.syronix.common.web.WebView;
import com.syronix.hybrid.HybridWebViewLifecycleHelper;
import com.syronix.page.PageLoader;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.page.delegate.CacheHelper;
import com.syronix.page.delegate.LoadHelper;
import com.syronix.page.delegate.PageDelegate;
import com.syronix.page.delegate.PageDelegateManager;
import com.syronix.page.delegate.ToolbarHelper;
import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.page.web.EmptyStartListener;
import com.syronix.page.web.HybridPageWebClient;
import com.syronix.plugin.H5PluginController;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.index.LauncherService;
import com.syronix.spi.service.intent.IntentEnum;
import com.syronix.spi.service.intent.IntentService;
import com.syronix.widget.CacheHybridWebView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCacheHybridActivity extends BaseCacheHybridActivity implements LiveWebCallback {
    /**
     * Created last in onCreate, so every lifecycle forwarder checks it for null; it also receives
     * activity results.
     */
    protected H5PluginController pluginController;
    /**
     * Only created when the activity starts in landscape; released and set to null in onDestroy.
     */
    private KeyboardHeightHelper orientationHelper;
    /**
     * One error title bar builder serves the whole page: showErrorTitle attaches it, while a
     * loading-page retry and onDestroy dismiss it.
     */
    private WebErrorTitleBar.WebErrorTitleBarBuilder errorTitleBarStyle = WebErrorTitleBar.WebErrorTitleBarBuilder.create();
    /**
     * Same object as the base class's hybridParamsInfo, cast once in onCreate; null when that is
     * null.
     */
    private LiveHybridParamsInfo paramsInfo;

    /**
     * True between a start and a stop of volume capture; onKeyDown consumes volume keys only while
     * it is set.
     */
    private boolean volumeListening;
    /**
     * Created lazily by startVolumeListening and set to null on stop, so each start after a stop
     * builds a fresh observer.
     */
    private VolumeChangeObserver volumeObserver;

    private int pageState = 0;

    /**
     * -1代表未初始化
     * 0代表用系统Resource
     * 1代表用LiveContextWrapper
     */
    private int resourceMode = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps below read hybridParamsInfo and webView from the base class after
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        EventBus.register(this);
        Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", "onCreate() 网页开始加载", "onCreate", "LiveCacheHybridActivity", "");
        paramsInfo = (LiveHybridParamsInfo) hybridParamsInfo;
        // A hideLoading of 0 shows the loading page right away; any other value skips that step
        // here.
        if (paramsInfo != null && paramsInfo.hideLoading == 0) {
            getPageController().getLoadHelper().showLoading();
            Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", "Webview load url = " + paramsInfo.inputUrl + " , 设置颜色异常:" + paramsInfo.backgroundColor, "onCreate", "LiveCacheHybridActivity", "");
        }
        // The color is stored without its leading '#', so "f5f5f5" becomes "#f5f5f5". A value that
        // Color.parseColor rejects throws IllegalArgumentException, which is only logged, and the
        // background is left unchanged.
        if (paramsInfo != null && !TextUtils.isEmpty(paramsInfo.backgroundColor)) {
            try {
                webView.setBackgroundColor(Color.parseColor("#" + paramsInfo.backgroundColor));
            } catch (IllegalArgumentException e) {
                Arc.writeLogWithType("hall", 2, "zbapp_backgroundColor", "设置颜色异常:" + paramsInfo.backgroundColor, "onCreate", "LiveCacheHybridActivity", "");
            }
        }
        // This goes through the overridden getResources, so a first call here also fixes
        // resourceMode.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationHelper = new KeyboardHeightHelper(this, webView);
        }
        pluginController = new H5PluginController(this);
    }

    @Override
    public Resources getResources() {
        // Computed on the first call and cached, so the device and package checks run only once
        // per activity.
        if (resourceMode == -1) {
            // Wrapped resources are used only on a tablet running the com.syronix.airclass
            // package; every other combination uses the system resources.
            resourceMode = (DensityUtil.isTablet(AppContext.getContext()) && "com.syronix.airclass".equals(getPackageName())) ? 1 : 0;
        }
        if (resourceMode == 1) {
            return LiveContextWrapper.getResources(super.getResources(), this);
        }

        return super.getResources();
    }

    /**
     * Holds the last orientation passed to setRequestedOrientation, so onConfigurationChanged can
     * apply it again.
     */
    int orientation;

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        orientation = requestedOrientation;
        Log.e("setRequestedOrientation", "orientation: " + requestedOrientation);
    }

    /**
     * When the new configuration disagrees with a fixed landscape or portrait request, that
     * request is applied again after one second. Example: with SCREEN_ORIENTATION_PORTRAIT
     * requested and the device turned to landscape, neither early return matches, so portrait is
     * requested again 1000 ms later. Other requested values, such as sensor or unspecified, are
     * never applied again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return;
        }

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Copied into a final local so the delayed task uses the value at posting time, not a
            // later one.
            final int currentOrientation = orientation;
            // The task keeps only a weak reference to the activity, so a pending request does not
            // hold a destroyed activity in memory.
            ThreadUtils.postDelayed(new com.baidu.homework.livecommon.util.ActivityWeakTask(new WeakReference<>(this)) {
                @Override
                public void runWhenActive() {
                    setRequestedOrientation(currentOrientation);
                }
            }, 1000);
        }
        Log.e("onConfigurationChanged", "changeList: " + newConfig);
    }

    /**
     * Pins a blue "LiveHybrid" label to the root layout that hides itself when tapped, then
     * attaches the web view to the debug plugin.
     */
    @Override
    public void addDebugView() {
        RelativeLayout layout = findViewById(R.id.webview_root_layout);
        TextView view = new TextView(this);
        view.setBackgroundColor(Color.parseColor("#0000ff"));
        view.setText("LiveHybrid");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
            }
        });
        layout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        DebugPlugin.getInstance().attachWebView(webView);
    }

    public H5PluginController getPluginController() {
        return pluginController;
    }

    @Override
    public void registerWebActions() {
        // Base actions are registered first, then two more under the names the page calls:
        // "requestDataFromNative" and "loadingTypeClose".
        super.registerWebActions();
        webView.registerHereditrayAction("requestDataFromNative", new LiveWebViewAction());
        webView.registerHereditrayAction("loadingTypeClose", new LiveCloseGradeLoadingAction());
    }

    @Override
    public PageLoader createPageLoader() {
        return new LiveHybridUrlLoader();
    }

    @Override
    public BaseHybridParamsInfo createParamsInfo() {
        return new LiveHybridParamsInfo();
    }

    /**
     * Supplies three page helpers: a loading page that also clears the error title on retry, a
     * close page as the cache helper and a web page as the toolbar helper.
     */
    @Override
    public PageDelegate createPageDelegate() {
        return new PageDelegateManager() {

            @Override
            public LoadHelper createLoadHelper() {
                return new LiveWebLoadingPage() {
                    @Override
                    public void onRetry() {
                        // Retry runs the base behavior first, then removes any error title bar
                        // that showErrorTitle attached.
                        super.onRetry();
                        errorTitleBarStyle.dismiss();
                        Arc.writeLogWithType("hall", 3, "zbapp_LiveCacheHybridActivity", "onRequestReload", "createLoadingProvider", "LiveCacheHybridActivity", "");
                    }
                };
            }

            @Override
            public CacheHelper createCacheHelper() {
                return new LiveWebClosePage();
            }

            @Override
            public ToolbarHelper createToolbarHelper() {
                return new LiveWebPage();
            }
        };
    }


    /**
     * Decides what shows when loading ends. If the error flag was set during the load, the error
     * view appears. Otherwise a loadingType of 0 shows the main view at once, and any other
     * loadingType leaves the main view unshown here.
     */
    @Override
    public HybridPageWebClient createPageStatusListener() {
        return new HybridPageWebClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isReceivedError) {
                    LiveCacheHybridActivity.this.getPageController().getLoadHelper().showErrorView();
                    // Called with null, so the bar gets no title text.
                    showErrorTitle(null);
                    Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", "onPageFinished() isReceivedError url = " + url, "createPageStatusListener", "LiveCacheHybridActivity", "");
                } else {
                    LiveHybridParamsInfo paramsInfo = (LiveHybridParamsInfo) LiveCacheHybridActivity.this.hybridParamsInfo;
                    if (paramsInfo != null && paramsInfo.loadingType == 0) {
                        LiveCacheHybridActivity.this.getPageController().getLoadHelper().showMainView();
                        Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", "onPageFinished() showMainView url = " + url, "createPageStatusListener", "LiveCacheHybridActivity", "");
                    }
                }
            }

            // A load error switches to the network error view and adds the error title bar, then
            // logs the error code, description and URL.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LiveCacheHybridActivity.this.getPageController().getLoadHelper().showNetErrorView();
                showErrorTitle(null);
                Arc.writeLogWithType("hall", 4, "zbapp_LiveCacheHybridActivity", "onReceivedError() errorCode = " + errorCode + " description : " + description + " failingUrl = " + failingUrl, "onReceivedError", "LiveCacheHybridActivity", "");
            }
        };
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public CacheHybridWebView.UrlLoadListener createUrlLoadListener() {
        return new EmptyStartListener() {
        };
    }


    /**
     * Adds the error title bar only when params exist and the page has no title bar of its own, so
     * two title bars never show. With isShowTitleBar true, it does nothing.
     */
    private void showErrorTitle(String msg) {
        if (hybridParamsInfo == null || hybridParamsInfo.isShowTitleBar) return;
        errorTitleBarStyle.attachTo(rootView).setTitle(msg);
    }

    /**
     * Resumes the loading page; getLoadHelper must return the LiveWebLoadingPage created in
     * createPageDelegate, or the cast fails.
     */
    @Override
    public void onLiveWebEvent() {
        ((LiveWebLoadingPage) getPageController().getLoadHelper()).resumeLoading();
    }

    /**
     * Builds the Intent that starts this activity; each with-method writes extras under fixed keys
     * and returns the builder for chaining.
     */
    public static class IntentBuilder {
        Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, LiveCacheHybridActivity.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder withInputHtml(String inputHtml) {
            intent.putExtra("inputHtml", inputHtml);
            return this;
        }

        /**
         * 隐藏导航栏
         */
        public IntentBuilder withHideNav(int hideNav) {
            intent.putExtra("hideNav", hideNav);
            return this;
        }

        /**
         * 隐藏状态栏
         */
        public IntentBuilder withHideStatus(int hideStatus) {
            intent.putExtra("hideStatus", hideStatus);
            return this;
        }

        public IntentBuilder withLandscapeType(int landscapeType) {
            intent.putExtra("landscapeType", landscapeType);
            return this;
        }

        public IntentBuilder withIsLandscape(int isLandscape) {
            intent.putExtra("isLandscape", isLandscape);
            return this;
        }

        /**
         * 加载url
         */
        public IntentBuilder withUrl(String url) {
            intent.putExtra("url", url);
            return this;
        }

        /**
         * 标题
         */
        public IntentBuilder withStaticTitle(String staticTitle) {
            // The same title is written under two keys, "staticTitle" and "ZybStaticTitle".
            intent.putExtra("staticTitle", staticTitle);
            intent.putExtra("ZybStaticTitle", staticTitle);
            return this;
        }

        /**
         * 禁止Activity回退
         */
        public IntentBuilder withForbidBack(boolean forbidBack) {
            intent.putExtra("forbidBack", forbidBack);
            return this;
        }

        public IntentBuilder withIsFinish(boolean isFinish) {
            intent.putExtra("isFinish", isFinish);
            return this;
        }

        /**
         * Both values are written together; postParam is stored even when it is null.
         */
        public IntentBuilder withPostFunction(int postFunction, String postParam) {
            intent.putExtra("postFunction", postFunction);
            intent.putExtra("postParam", postParam);
            return this;
        }

        public IntentBuilder withStaBarFull(int staBarFull) {
            intent.putExtra("staBarFull", staBarFull);
            return this;
        }

        /**
         * 加载状态
         */
        public LiveCacheHybridActivity.IntentBuilder withLoadingType(int loadingType) {
            intent.putExtra("loadingType", loadingType);
            return this;
        }

        /**
         * All five dialog extras are written in one call.
         */
        public LiveCacheHybridActivity.IntentBuilder withDialog(String dialogTitle, String dialogSubTitle, String dialogPositiveText, String dialogNegativeText, int dialogCloseBtn) {
            intent.putExtra("dialogTitle", dialogTitle);
            intent.putExtra("dialogSubTitle", dialogSubTitle);
            intent.putExtra("dialogPositiveText", dialogPositiveText);
            intent.putExtra("dialogNegativeText", dialogNegativeText);
            intent.putExtra("dialogCloseBtn", dialogCloseBtn);
            return this;
        }
    }

    @Override
    public void finish() {
        // A second call returns here, so the index-launch logic never runs twice.
        if (isFinishing()) {
            return;
        }
        // With stayApp set, the index screen is started on tab 0 in a new task before this
        // activity finishes, but only when no index activity is tracked and this is the only
        // tracked activity. Example: a tracked list holding just this activity starts the index; a
        // list of two starts nothing.
        if (getHybridParamsInfo().stayApp) {
            if (!hasTargetActivityInStack()) {
                if (ActivityTracker.getActivities().size() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("INPUT_TAB_INDEX", 0);
                    bundle.putBoolean("FLAG_ACTIVITY_NEW_TASK", true);
                    try {
                        // Any failure in the service lookup or in starting the activity is printed
                        // and swallowed, and finishing goes on.
                        Intent intent = ServiceLoader.getService(IntentService.class).createIntent(IntentEnum.INDEX_ACTIVITY, bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        handleScreenOrientation();
        super.finish();
    }

    /**
     * BKK-AL10机型上按栈中上一个页面的方向设置屏幕方向
     */
    private void handleScreenOrientation() {
        // Acts only on Android 8.1 (API 27) or later, on one device vendor whose model string
        // matches; on every other device nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && DeviceUtils.isHuawei() && Build.MODEL.contains("BKK-AL10")) {
            List<Activity> activities = ActivityTracker.getActivities();
            if (activities == null || activities.size() < 2) return;
            // Takes the second-to-last tracked activity; with fewer than two tracked activities
            // there is none, so the method returned early above.
            Activity target = activities.get(activities.size() - 2);
            Configuration configuration = target.getResources().getConfiguration();
            Arc.writeLogWithType("hall", 2, "zbapp_finish", "设置屏幕方向", "handleScreenOrientation", "LiveCacheHybridActivity", "");
            // Uses the sensor variants, so the screen can still flip within the chosen axis; the
            // call also updates the orientation field through the override.
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    /**
     * Returns true when any tracked activity's class name equals the launcher service's index
     * class. An empty or null list, or any exception during the lookup, gives false.
     */
    private boolean hasTargetActivityInStack() {
        try {
            List<Activity> activities = ActivityTracker.getActivities();
            if (activities != null && !activities.isEmpty()) {
                for (Activity activity : activities) {
                    if (activity != null && activity.getComponentName().getClassName().equals(ServiceLoader.getService(LauncherService.class).getIndexClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the actions of the H5 plugin layers wait for results too
        if (pluginController != null)
            pluginController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pluginController != null)
            pluginController.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isHomeClick is passed on to resume, pause and stop; null params count as false.
        if (pluginController != null)
            pluginController.onResume(hybridParamsInfo != null && hybridParamsInfo.isHomeClick);
        // The debug plugin is bound on resume and released on pause, so it follows the page while
        // it is visible.
        DebugPlugin.getInstance().initDebugPlugin(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pluginController != null)
            pluginController.onPause(hybridParamsInfo != null && hybridParamsInfo.isHomeClick);
        DebugPlugin.getInstance().releasePage();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pluginController != null)
            pluginController.onStop(hybridParamsInfo != null && hybridParamsInfo.isHomeClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts bus event type 43, then unregisters from the bus. After that it stops volume
        // capture and releases the keyboard helper, the error bar and the plugin controller.
        EventBus.postEvent(43);
        EventBus.unregister(this);
        stopVolumeListening();
        if (orientationHelper != null) {
            orientationHelper.release();
            orientationHelper = null;
        }
        errorTitleBarStyle.dismiss();
        if (pluginController != null) {
            pluginController.onDestroy();
            pluginController.release();
        }
    }

    /**
     * Bus event type 42 carries a string that goes straight to the cached web view's loadUrl, so
     * it can be a page URL or a javascript: call. Empty data is logged and then ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, eventType = 42)
    public void callWebJs(EventMessage<String> event) {
        String data = event.getData();
        Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", " callWebJs eventType=[" + event.getType() + "] data[ " + data + " ]", "callWebJs", "LiveCacheHybridActivity", "");
        if (StringUtils.isEmpty(data)) {
            return;
        }
        CacheHybridWebView webView = getCacheWebView();
        if (webView != null) {
            webView.loadUrl(data);
        }
    }

    /**
     * Bus event type 10 reloads every hybrid web view that the helper finds in this activity, not
     * just the main one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, eventType = 10)
    public void loginRefreshWebView(EventMessage event) {
        Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", "接收到eventbus -- login " + getClass().getName(), "loginRefreshWebView", "LiveCacheHybridActivity", "");
        HybridWebViewLifecycleHelper.traverse(this, new HybridWebViewLifecycleHelper.Visitor() {
            @Override
            public void visit(HybridWebView webView) {
                if (webView != null) {
                    webView.reload();
                    Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", "webView -- reload  " + webView.getClass().getName(), "loginRefreshWebView.visit", "LiveCacheHybridActivity", "");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While capture is on, both volume keys go to the observer and are consumed by returning
        // true, so the default key handling never sees them. Other keys, and every key while
        // capture is off, go to super.
        if (volumeListening && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            volumeObserver.handleVolumeKey(keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts capture only when on is 1 and a notify method is given. A null event, any other value
     * of on, or an empty method stops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callWebJsVolume(VolumeActionEvent event) {
        if (event != null && event.on == 1 && !TextUtils.isEmpty(event.notifyMethod)) {
            startVolumeListening(event.notifyMethod);
        } else {
            stopVolumeListening();
        }
    }

    private void startVolumeListening(String actionType) {
        // The flag is set before the early return, so keys are captured again even when the
        // observer is still registered. In that case the listener keeps the notify method from the
        // earlier start.
        volumeListening = true;
        if (volumeObserver != null) {
            if (volumeObserver.isRegistered())
                return;
        }
        if (volumeObserver == null) {
            volumeObserver = new VolumeChangeObserver(this);
        }

        // The max volume is read once here and captured by the listener, so every change is scaled
        // against this value.
        final int maxVolume = volumeObserver.getMaxVolume();

        volumeObserver.setOnVolumeChangeListener(new VolumeChangeObserver.OnVolumeChangeListener() {
            @Override
            public void onVolumeChanged(int currentVolume) {
                notifyVolumeChanged(maxVolume, actionType, currentVolume);
            }
        });

        volumeObserver.register();
    }

    /**
     * Sends the volume as a fraction of the max, for example max 15 and volume 6 give 0.4. The
     * fraction sits inside a wrapper with code 0 and msg "success", next to action_type.
     */
    private void notifyVolumeChanged(int max, String actionType, int volume) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("volume", volume / (float) max);

            JSONObject resultObject = new JSONObject();
            resultObject.put("data", dataObject);
            resultObject.put("code", 0);
            resultObject.put("msg", "success");

            jsonObject.put("action_type", actionType);
            jsonObject.put("data", resultObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object becomes the argument to the page's NATIVE_CALLBACK; the trailing void(0)
        // makes the javascript: URL evaluate to undefined, so the page is not replaced with the
        // result.
        String url = "javascript:NATIVE_CALLBACK(" + jsonObject.toString() + ");void(0);";
        webView.loadUrl(url);
    }

    private void stopVolumeListening() {
        volumeListening = false;
        // A null observer is skipped, so onDestroy can call this even when capture never started.
        if (volumeObserver != null) {
            volumeObserver.unregister();
            // Dropping the observer means the next start creates a new one with a fresh listener.
            volumeObserver = null;
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
