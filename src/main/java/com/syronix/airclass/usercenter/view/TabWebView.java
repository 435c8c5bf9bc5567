/*
 * Wraps a cached hybrid web view in a frame with a loading overlay and a retry view, and tracks
 * page-load state for callers. Both constructors call init, which inflates the layout, puts the
 * web view at the back of the root container and hooks a page-status adapter. The adapter shows
 * the loading view when a page starts. On finish or error it hides the loading view, swaps the
 * retry view and the web view, and updates the flags that pageLoadCompleted and isLoadError
 * report. Each event is also passed on to an optional outside listener. Each guarded method first
 * asks Robust's PatchProxy whether a patch handles the call, and returns early if so.
 */
package com.syronix.airclass.usercenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.usercenter.R;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

public class TabWebView extends FrameLayout {
    /**
     * Hot-patch hook read by the PatchProxy guards of this class's own methods; the anonymous
     * listeners below each keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mLoadingView;
    private View mRetryView;
    private CacheHybridWebView mWebView;
    /**
     * True once onPageFinished has run for the current load; onPageStarted resets it, so it stays
     * false while a new page loads.
     */
    private boolean loadCompleted;
    /**
     * Set by onReceivedError and cleared only by onPageStarted, so it survives the onPageFinished
     * that follows a failed load.
     */
    private boolean isLoadError;
    private HybridWebView.PageStatusListener mStatusListener;

    public TabWebView(Context context) {
        super(context);
        init(context);
    }

    public TabWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * When container is null nothing is built and mWebView stays null, so init relies on the
     * layout supplying webview_root_layout before it uses mWebView.
     */
    private void addWebView(Context context, ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{context, container}, this, changeQuickRedirect, false, 10637, new Class[]{Context.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        if (container == null) {
            return;
        }
        mWebView = new CacheHybridWebView(context);
        // The JS bridge is enabled only from API 17 upwards; older devices get the web view
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.useJsBridge();
        }
        // Fixing text zoom at 100 keeps page text from scaling with the system font-size setting.
        mWebView.getSettings().setTextZoom(100);

        //mWebView防复用
        if ((ViewGroup) mWebView.getParent() == container) {
            container.removeView(mWebView);
        }
        // Index 0 makes the web view the first child drawn, so views added after it in the
        // container draw over it.
        container.addView(mWebView, 0);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10638, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as root attaches the layout's views to this frame, which is why
        // findViewById on this finds the loading and retry views.
        View contentView = inflate(context, com.syronix.airclass.R.layout.user_center_webview_layout, this);
        //webview控件
        ViewGroup mWebViewRootLayout = contentView.findViewById(R.id.webview_root_layout);
        addWebView(context, mWebViewRootLayout);

        mLoadingView = findViewById(R.id.widget_error_tip_loading);
        mRetryView = findViewById(R.id.widget_error_tip_load_fail);

        mRetryView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10642, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Retry reloads only when the network is up; otherwise the retry view stays
                // visible and a no-network toast is shown.
                if (NetworkUtils.isNetworkConnected()) {
                    mWebView.reload();
                } else {
                    ToastUtils.showToast(R.string.common_no_network);
                }
            }
        });

        mWebView.setErrorPageStatusListenerAdapter(new HybridWebView.ErrorPageStatusListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 10643, new Class[]{WebView.class, int.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The outside listener is told first; this view then marks the error, hides the
                // loading view and shows retry, and leaves the web view's visibility to
                // onPageFinished.
                if (mStatusListener != null) {
                    mStatusListener.onReceivedError(view, errorCode, description, failingUrl);
                }
                isLoadError = true;
                hideLoadingView();
                mRetryView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 10644, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
                // A new load clears both flags, so a page that failed before and then loads
                // reports no error.
                loadCompleted = false;
                isLoadError = false;
                if (mStatusListener != null) {
                    mStatusListener.onPageStarted(view, url, favicon);
                }
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 10645, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(webView, url);
                loadCompleted = true;
                if (mStatusListener != null) {
                    mStatusListener.onPageFinished(webView, url);
                }
                hideLoadingView();
                // Chooses which of retry and web view is visible: after a received error the web
                // view is hidden so only the retry view shows.
                if (isReceivedError) {
                    mRetryView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    mRetryView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void setLoadingBackground(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 10639, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        mLoadingView.setBackgroundColor(color);
    }

    public boolean pageLoadCompleted() {
        return loadCompleted;
    }

    public boolean isLoadError() {
        return isLoadError;
    }

    /**
     * Only one listener is held: a later call replaces the earlier one, and null stops the
     * forwarding.
     */
    public void setPageStatusListener(HybridWebView.PageStatusListener listener) {
        mStatusListener = listener;
    }

    public CacheHybridWebView getWebView() {
        return mWebView;
    }

    /**
     * Public so callers can show the overlay before the first onPageStarted; the page-status
     * adapter also drives this and hideLoadingView.
     */
    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mLoadingView.setVisibility(View.GONE);
    }
}
