/*
 * Applies a hybrid page's launch parameters to its activity window and CacheHybridWebView.
 * configure runs three passes in a fixed order: baseline web settings that ignore the model, then
 * window format, keep-screen-on, fullscreen flags, orientation and status bar text mode, then
 * per-page view options such as background, long press, viewport, caching and debugging. Because
 * the view pass runs last, its model-driven settings override the baseline. The class also
 * registers listeners on the view, returning itself so registrations chain.
 */
package com.syronix.page.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.homework.common.utils.StatusBarUtils;
import com.syronix.cache.WebCacheManager;
import com.syronix.common.H5PluginPreference;
import com.syronix.common.web.WebSettings;
import com.syronix.common.web.WebView;
import com.syronix.export.AppContext;
import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.page.utils.NotchUtils;
import com.syronix.page.web.HybridPageWebClient;
import com.syronix.preference.PreferenceUtil;
import com.syronix.widget.CacheHybridWebView;

import java.io.File;

public class WebViewConfigurator<M extends BaseHybridParamsInfo> implements PageConfigurator<WebSettings, M>, WebViewListenerRegistry {
    private static final String TAG = "a";
    private static final String CACHE_DIR = File.separator + "zybweb-cache";
    private WebSettings webSettings;

    @Override
    public void configure(final Activity activity, final CacheHybridWebView view, final M model) {
        webSettings = view.getSettings();

        // Must run before applyViewSettings, which may turn overview mode back on after it is
        // switched off here.
        applyWebSettings(view, activity);

        applyWindowSettings(activity, model);

        applyViewSettings(activity, view, model);
    }

    public void applyWindowSettings(Activity activity, M model) {
        final Window window = activity.getWindow();
        window.setFormat(PixelFormat.TRANSLUCENT);
        applyKeepScreenOn(activity, model);
        applyStatusBar(activity, model);

        // Checks run in priority order: zybIsLandscape forces landscape; otherwise isLandscape of
        // 1 lets the sensor decide; otherwise landscapeType of 1 forces landscape, and anything
        // else, such as isLandscape 0 with landscapeType 0, locks portrait.
        if (model.zybIsLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (model.isLandscape == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            if (model.landscapeType == 1) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        //修改status bar文字颜色
        if (model.mStabarStyle == 0) {
            // Style 0 selects light mode and style 1 restores the default; any other value leaves
            // the current mode unchanged.
            StatusBarUtils.setStatusBarLightMode(activity);
        } else if (model.mStabarStyle == 1) {
            StatusBarUtils.restoreStatusBarMode(activity);
        }
    }

    public void applyKeepScreenOn(Activity activity, BaseHybridParamsInfo model) {
        // Only adds the flag; a false value never clears one set earlier.
        if (model.isKeepScreenOn) {
            activity.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void applyStatusBar(Activity activity, BaseHybridParamsInfo model) {
        // Fullscreen applies when isHideStatus is 1, except on notched devices in portrait.
        // Example: notch, isLandscape 0, landscapeType 1 gives fullscreen, while notch with both 0
        // changes no flags.
        if (model.isHideStatus == 1) {
            if (NotchUtils.hasNotch(activity)) {
                if (model.isLandscape == 1 || model.landscapeType == 1) {
                    // FORCE_NOT_FULLSCREEN is cleared first so it cannot override the FULLSCREEN
                    // flag set next.
                    activity.getWindow()
                            .clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    activity.getWindow()
                            .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } else {
                activity.getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

        } else {
            // Any other isHideStatus value reverses the pair, keeping the status bar visible.
            activity.getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    public void applyViewSettings(Activity activity, CacheHybridWebView view, M model) {
        AppContext.setUseHybridCoreActionSwitch(view, model.useHybridCoreActionSwitch == 1);
        if (!TextUtils.isEmpty(model.bgColor)) {
            try {
                // Hex with a 0x prefix is rewritten to #, so 0xFF336699 becomes #FF336699; a
                // string parseColor rejects throws, is logged, and leaves the background
                // unchanged.
                view.setBackgroundColor(
                        Color.parseColor(model.bgColor.replace("0x", "#")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (model.disableLongPress) {
            // Returning true consumes the long press, so the view's default long-press handling
            // does not run.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        // Overview mode enabled here overrides the false value set in applyWebSettings, which runs
        // first.
        if (model.useWideViewPort) {
            view.getSettings().setUseWideViewPort(true);
            view.getSettings().setLoadWithOverviewMode(true);
        }
        if (model.blockImage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.getSettings().setLoadsImagesAutomatically(true);
            } else {
                view.getSettings().setLoadsImagesAutomatically(false);
            }
        }
        view.setIgnoreUnknownProtocol(model.ignoreUnknownProtocol);
        // Strategy is set only when isCacheWeb is true; cacheStrategy 1 forces cache, 2 disables
        // it, and any other value, including 0, uses the normal strategy.
        if (model.isCacheWeb) {
            if (model.cacheStrategy == 1) {
                view.setCacheStrategy(WebCacheManager.CacheStrategy.FORCE);
            } else if (model.cacheStrategy == 2) {
                view.setCacheStrategy(WebCacheManager.CacheStrategy.NO_CACHE);
            } else {
                view.setCacheStrategy(WebCacheManager.CacheStrategy.NORMAL);
            }
        }

        // Enabled only when the stored preference is exactly 1 on API 19 or later; nothing here
        // turns it off again.
        if (PreferenceUtil.getInt(H5PluginPreference.HYBRID_USE_DEBUGGING_ENABLED) == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    public void applyWebSettings(WebView view, Context context) {
        WebSettings webSettings = view.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        // 保存表单数据
        webSettings.setSaveFormData(true);

        // 隐藏默认的缩放按钮
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setJavaScriptEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, mixed content uses compatibility mode; the constant comes from
            // the platform WebSettings class.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setTextZoom(100);

        // 设置数据缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSavePassword(false);

    }

    @Override
    public WebViewListenerRegistry setUrlLoadListener(CacheHybridWebView webView, CacheHybridWebView.UrlLoadListener urlLoadListener) {
        webView.setUrlLoadListener(urlLoadListener);
        // Returning this lets callers chain the listener registrations.
        return this;
    }

    @Override
    public WebViewListenerRegistry addLayoutChangeListener(CacheHybridWebView webView, View.OnLayoutChangeListener onLayoutChangeListener) {
        webView.addOnLayoutChangeListener(onLayoutChangeListener);
        return this;
    }

    @Override
    public WebViewListenerRegistry setPageStatusListener(CacheHybridWebView webView, HybridPageWebClient pageStatusListener) {
        webView.setPageStatusListener(pageStatusListener);
        return this;
    }
}
