/*
 * Keeps one debug-only helper that turns app logs, key-value pairs, network errors, web-bridge
 * actions, tracking events and web console output into DispatchEvents on a MessageDispatcher
 * channel, and owns a floating debug page. The volatile enabled flag gates every public method,
 * and the channel is non-null only between init() and release(). Callers reach it through
 * getInstance(), turn it on or off with setEnabled(), then create the page with initDebugPlugin,
 * initWithBuilder or initWithConfig. They hook each web view with attachWebView and report entries
 * through the log methods.
 */
package com.work.debugplugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.work.debugplugin.config.DebugInfo;
import com.work.debugplugin.config.bridge.BridgeCallback;
import com.work.debugplugin.config.listener.PairListener;
import com.work.debugplugin.core.dispatcher.DispatcherRegistry;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.ApiEntry;
import com.work.debugplugin.core.dispatcher.event.entry.ConsoleEntry;
import com.work.debugplugin.core.dispatcher.event.entry.RequestEntry;
import com.work.debugplugin.core.dispatcher.event.entry.TaggedEntry;
import com.work.debugplugin.core.dispatcher.event.entry.UrlEntry;
import com.work.debugplugin.core.dispatcher.impl.MessageDispatcher;
import com.work.debugplugin.page.DebugFloatPage;
import com.work.debugplugin.util.ActionDispatcher;
import com.syronix.common.logger.sink.LogSink;
import com.syronix.common.logger.logcat.LogConfig;
import com.syronix.common.logger.logcat.LogcatTaskManager;
import com.syronix.common.web.ConsoleMessage;
import com.syronix.common.web.WebChromeClient;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;

public class DebugPlugin {

    private DebugFloatPage debugPage;
    private DebugInfo pluginConfig = null;
    /**
     * Obtained from DispatcherRegistry in init() and set to null in release(); each log method
     * checks it together with enabled before dispatching.
     */
    private MessageDispatcher channel = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that release() can remove the same sink that initLog added.
     */
    private LogSink logListener;

    /**
     * The holder creates the instance the first time getInstance() runs, and the constructor calls
     * init() only when AppContext.isDebug() is true, so on other builds the plugin stays off until
     * setEnabled(true).
     */
    public static class Holder{
        static DebugPlugin INSTANCE = new DebugPlugin();
    }

    public static DebugPlugin getInstance(){
        return Holder.INSTANCE;
    }

    private volatile boolean enabled = false;

    private DebugPlugin() {
        if (AppContext.isDebug()) {
            init();
        }
    }

    private void init() {
        Log.e("debug_plugin", "init");
        enabled = true;
        channel = DispatcherRegistry.getInstance().get(MessageDispatcher.class);
        channel.enableAll();
       // Count 1 permits exactly one delayed retry if the log config is not ready yet.
       initLog(1);
    }

    private void release() {
        if (enabled) {
            Log.e("debug_plugin", "release");
            // Runs while enabled is still true, because releasePage returns early once the flag is
            // false.
            releasePage();
            if (channel != null) {
                channel.disableAll();
                channel = null;
            }
            LogConfig logConfig = LogcatTaskManager.getInstance().getLogConfig();
            // The sink is removed only if the config exists now; if it is absent, nothing is
            // removed.
            if (logConfig!=null){
                logConfig.removeListener(logListener);
            }
        }
        // Cleared even when release had nothing to undo.
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean able) {
        if (able) {
            // Only once: a second init() would subscribe every store again, so each entry showed twice.
            if (!enabled) {
                init();
            }
        } else {
            release();
        }
        // Set after init() or release(), so the flag matches the request either way.
        enabled = able;
        Log.e("debug_plugin", "setDebug "+able);
    }

    /**
     * enableDebug后可执行初始化弹窗界面操作
     */
    public void initDebugPlugin(final Activity activity) {
        if (!enabled) {
            return;
        }
        Log.e("debug_plugin", "initDebugPlugin");
        // The default is built only while no config exists; after releasePage clears pluginConfig,
        // the next call builds one again.
        if (pluginConfig==null){
            initWithBuilder(activity, new DebugInfo.DebugInfoBuilder());
        }
    }

    /**
     * 使用外界自定义的插件信息进行调试
     * @param DebugInfoBuilder
     */
    public void initWithBuilder(final Activity activity, DebugInfo.DebugInfoBuilder DebugInfoBuilder){
        if (!enabled) {
            return;
        }
        Log.e("debug_plugin", "initDebugPlugin");
        // The listener captures the activity, so every key-value action from the debug page is
        // dispatched against the activity given here.
        DebugInfoBuilder.setPairListener(new PairListener() {
            @Override
            public void onKeyValue(String action, String param) {
                ActionDispatcher.dispatchAction(activity,action,param);
            }
        });
        initWithConfig(activity,DebugInfoBuilder.build());
    }

    public void initWithConfig(final Activity activity,final DebugInfo config){
        if (!enabled) {
            return;
        }
        Log.e("debug_plugin", "initDebugPlugin");
        // The page is created and initialised only once; later calls only replace the config, so
        // the page stays bound to the first activity until releasePage destroys it.
        if (debugPage==null)
        {
            debugPage = new DebugFloatPage(activity);
            debugPage.init();
        }
        pluginConfig = config;
    }
    /**
     * 加载Web进行额外处理
     */
    public void attachWebView(CacheHybridWebView webView){
        if (!enabled) {
            return;
        }
        Log.e("debug_plugin", "initWebView");
        // Only the first registered listener is captured; each bridge action is forwarded to it
        // with the callback wrapped in a BridgeCallback, then logged. A web view with no handler
        // yet (an H5 layer, whose own handler logs its actions) is left unwrapped.
        final HybridWebView.ActionHandler last=webView.listeners.isEmpty()?null:webView.listeners.get(0);
        // The wrapper below takes its place, so that each action runs once.
        webView.removeActionListener(last);
        // The static user agent is overwritten only by a non-empty value, so a web view without
        // one keeps the value from an earlier view.
        if (!TextUtils.isEmpty(webView.userAgent)){
            DebugInfo.userAgent=webView.userAgent;
        }
        if (last!=null) webView.addActionListener(new HybridWebView.ActionHandler() {
            @Override
            public void onAction(String action, JSONObject jsonObject, HybridWebView.ActionListener returnCallback) {
                if (last!=null){
                    last.onAction(action,jsonObject,new BridgeCallback(returnCallback,action));
                }
                // With no callback, an empty string is logged as the callback id.
                String callBackId=returnCallback!=null?returnCallback.getCallbackFun():"";
                // Logged after forwarding, so the entry is recorded even though the original
                // handler has already run.
                getInstance().logAction(action,jsonObject,callBackId);
            }
        });
        // This replaces the web view's chrome client; each console message is logged, then the
        // default handling from super decides the return value.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                getInstance().logConsole(consoleMessage.message(), consoleMessage.messageLevel());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.setUrlLoadListener(new CacheHybridWebView.UrlLoadListener() {
            @Override
            public void onStart(WebView webView, String url) {
                getInstance().logConsole("loadUrl: [ "+url+" ]", ConsoleMessage.MessageLevel.TIP);
            }
        });
    }
    /**
     * 注册日志监听
     */
    private void initLog(int count){
        if (!enabled) {
            return;
        }
        LogConfig logConfig = LogcatTaskManager.getInstance().getLogConfig();
        Log.e("debug_plugin", "initLog config "+ " " +logConfig);
        if (logConfig != null){
            // An anonymous LogSink with no overrides; it is stored in the field so release can
            // detach it.
            logConfig.addListener(logListener = new LogSink(){});
        }else {
            // On the first attempt a retry with count 2 is posted to the main looper after 5000
            // ms, and that retry schedules nothing further. If the config is still missing then,
            // no sink is added; if the plugin was disabled during the wait, the enabled check
            // above makes the retry do nothing.
            if (count==1){
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initLog(2);
                    }
                },5000);
            }
        }
    }
    /**
     * 配置信息初始化
     */
    public DebugInfo getConfig() {
        // The default is built lazily from a fresh builder; unlike initWithBuilder, no pair
        // listener is set on it.
        if (pluginConfig == null) {
            pluginConfig = new DebugInfo.DebugInfoBuilder().build();
        }
        return pluginConfig;
    }

    public void releasePage(){
        if (!enabled) {
            return;
        }
        Log.e("debug_plugin", "release");
        if (debugPage!=null){
            debugPage.destroy();
            debugPage = null;
        }
        // Clearing the config lets the next initDebugPlugin call build a fresh one.
        pluginConfig = null;
    }

    /************************************************************************************
     * 以下为埋点接入代码
     ************************************************************************************/

    public void logMessage(String msg) {
        // Each log method is a no-op while the channel is null or the plugin is off. Each passes
        // its own second argument to DispatchEvent, from 1 to 5, and logPair and logNetError share
        // 2. Empty messages are dropped here.
        if (channel != null && enabled ) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            channel.dispatch(new DispatchEvent(new UrlEntry(msg),1));
        }
    }

    public void logPair(String key, String value) {
        if (channel != null && enabled ) {
            // Only an empty value is dropped; an empty or null key is still dispatched.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            channel.dispatch(new DispatchEvent(new ApiEntry(key, value),2));
        }
    }

    public void logNetError(NetError error,String value) {
        CommonErrorCode errorCode=error.getErrorCode();
        if (channel != null && enabled ) {
            // The error code's message becomes the key, with the same event kind as logPair and an
            // extra third argument.
            channel.dispatch(new DispatchEvent(new ApiEntry(errorCode.getMessage(), value,500),2));
        }
    }

    public void logAction(String action, JSONObject data ,String callback) {
        if (channel != null && enabled ) {
            // Null data is recorded as "{}", so logAction("x", null, "") dispatches a RequestEntry
            // with "{}" as its data.
            String url = data != null ? data.toString() : "{}";
            channel.dispatch(new DispatchEvent(new RequestEntry(action,url,callback),3));
        }
    }

    public void logEvent(String eventId, String mkey, String mVal) {
        if (channel != null && enabled ) {
            // Unlike the other methods, this has no emptiness check, so any ids and values are
            // dispatched.
            channel.dispatch(new DispatchEvent(new TaggedEntry(eventId,mkey,mVal),4));
        }
    }

    public void logConsole(String log, ConsoleMessage.MessageLevel level) {
        if (channel != null && enabled ) {
            // Empty console text is dropped, including the text of web console messages passed
            // through attachWebView.
            if (TextUtils.isEmpty(log)) {
                return;
            }
            channel.dispatch(new DispatchEvent(new ConsoleEntry(log,level),5));
        }
    }
}
