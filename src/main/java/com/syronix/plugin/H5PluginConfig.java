/*
 * Holds the public, mutable state of one H5 plugin page: its views and web view, its display and
 * load flags, the url, id and request data, a list of plugin messages and the task that hides the
 * page. Callers set the two nested callbacks through their setters. One lets a caller learn that
 * loading finished, and the other lets a caller take over the close logic.
 */
package com.syronix.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.plugin.model.H5PluginData;
import com.syronix.widget.CacheHybridWebView;

import java.util.LinkedList;

import org.json.JSONObject;

public class H5PluginConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewGroup contentView;
    public ViewGroup webContainer;
    public ViewGroup errorContainer;
    public CacheHybridWebView webView;
    public boolean isErrorPageShowed = false;
    public boolean isPartOfScreen = false; // webView内是父容占整个屏幕还是只占单独屏幕,默认全屏
    public boolean isDisableScroll = false;

    public H5PluginData lcsModel;
    public String url;
    public int id;
    public JSONObject reaquestDataFromNative;

    /**
     * H5ExitTask removes this task from its handler before it hides the page, so a pending delayed
     * exit is dropped once a hide runs.
     */
    public H5ExitTask exitRunnable;
    /**
     * Starts empty rather than null, so callers can add to it without a null check.
     */
    public LinkedList<H5PluginData> msgCache = new LinkedList<>();

    public boolean loadFinish = false;

    public Activity activity;
    public boolean onBackgroundShowing = false;
    public IWebLoadCompleteCallback loadCompleteCallback;
    public ICustomizeWebExitEvent customizeWebExitEvent; // 通过这个对象来处理当前插件关闭逻辑

    public boolean onPageFinished = false;

    public void setLoadCompleteCallback(IWebLoadCompleteCallback loadCompleteCallback) {
        this.loadCompleteCallback = loadCompleteCallback;
    }

    public void setCustomizeWebExitEvent(ICustomizeWebExitEvent customizeWebExitEvent) {
        this.customizeWebExitEvent = customizeWebExitEvent;
    }

    @Override
    public String toString() {
        // When a Robust hot patch takes over this method, isSupported is true and the patched
        // result is returned in place of the text built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14198, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Leaves out id and both callback fields.
        return "H5PluginConfig{contentView=" + this.contentView + ", webContainer=" + this.webContainer + ", errorContainer=" + this.errorContainer + ", webView=" + this.webView + ", isErrorPageShowed=" + this.isErrorPageShowed + ", isPartOfScreen=" + this.isPartOfScreen + ", isDisableScroll=" + this.isDisableScroll + ", lcsModel=" + this.lcsModel + ", url='" + this.url + '\'' + ", reaquestDataFromNative=" + this.reaquestDataFromNative + ", exitRunnable=" + this.exitRunnable + ", msgCache=" + this.msgCache + ", loadFinish=" + this.loadFinish + ", activity=" + this.activity + ", onBackgroundShowing=" + this.onBackgroundShowing + ", onPageFinished=" + this.onPageFinished + '}';
    }

    /**
     * Implementers get the page's config and decide, through the boolean, whether the normal exit
     * goes ahead.
     */
    public interface ICustomizeWebExitEvent{

        // return true 则拦截退出事件
        boolean customize(H5PluginConfig pluginConfig);
    }

    public interface IWebLoadCompleteCallback{
        void onComplete(H5PluginConfig pluginConfig);
    }
}
