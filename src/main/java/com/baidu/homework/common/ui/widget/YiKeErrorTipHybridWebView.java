/*
 * Wraps a HybridWebView with a loading overlay and a retry overlay, inflated from one layout, and
 * keeps them in step with page loads. The error-page adapter set in init tracks load state in
 * loadCompleted and isLoadError and forwards each event to an optional PageStatusListener. It then
 * toggles the overlays and the web view. JavaScript action calls from the page go first to an
 * optional interceptor, otherwise to the WebAction registered under that action name. The
 * lifecycle and back methods load javascript: URLs that call optional hooks on the page.
 */
package com.baidu.homework.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.livecommon.widget.WebViewListener;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class YiKeErrorTipHybridWebView extends FrameLayout implements WebViewListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * mLoadingView covers the page while it loads, and mRetryView appears after a load error and
     * reloads when clicked.
     */
    View mLoadingView;
    View mRetryView;

    HybridWebView mWebView;
    /**
     * Optional; it receives each error, start and finish callback before this view updates its
     * overlays.
     */
    HybridWebView.PageStatusListener mStatusListener;
    /**
     * loadCompleted is set by onPageFinished and isLoadError by onReceivedError; onPageStarted
     * clears both, so they describe only the most recent load.
     */
    boolean loadCompleted;
    boolean isLoadError;
    /**
     * Optional hook that may consume JS calls before the registered web actions see them, and is
     * told about each web action that runs.
     */
    private WebViewListener.DefaultWebViewListener interceptor;

    public YiKeErrorTipHybridWebView(Context context) {
        super(context);
        init(context);
    }

    public YiKeErrorTipHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4468, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must supply the loading, retry and web view ids looked up below; the
        // callbacks set next use these views without null checks.
        inflate(context, R.layout.widget_error_tip_hybrid_webview, this);
        mLoadingView = findViewById(R.id.widget_error_tip_loading);
        mRetryView = findViewById(R.id.widget_error_tip_load_fail);
        // Retry only reloads the page. onPageStarted then shows loading again, and onPageFinished
        // hides the retry view if the new load has no error.
        mRetryView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4477, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            mWebView.reload();
        });
        mWebView = findViewById(R.id.widget_error_tip_hybridwebview);

        mWebView.setHapticFeedbackEnabled(false);

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setHapticFeedbackEnabled(false);

        mWebView.getSettings().setBlockNetworkImage(false);

        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // mStatusListener is read inside each callback rather than captured here, so a listener
        // set after init still receives events.
        mWebView.setErrorPageStatusListenerAdapter(new HybridWebView.ErrorPageStatusAdapter() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 4478, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (mStatusListener != null) {
                    mStatusListener.onReceivedError(view, errorCode,
                            description, failingUrl);
                }
                // The web view is not hidden here; the finish callback chooses between the retry
                // view and the web view.
                isLoadError = true;
                mLoadingView.setVisibility(View.GONE);
                mRetryView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 4479, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
                // Clearing both flags at each start means a successful reload after an error makes
                // isLoadError return false again.
                loadCompleted = false;
                isLoadError = false;
                if (mStatusListener != null) {
                    mStatusListener.onPageStarted(view, url, favicon);
                }
                mLoadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 4480, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                loadCompleted = true;
                if (mStatusListener != null) {
                    mStatusListener.onPageFinished(view, url);
                }
                mLoadingView.setVisibility(View.GONE);
                // Loading is hidden in both branches; the isReceivedError flag picks which of the
                // retry view and the web view is shown.
                if (isReceivedError) {
                    mRetryView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    mRetryView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
        });

        mWebView.addActionListener((action, params, requestId) -> {
            if (PatchProxy.proxy(new Object[]{action, params, requestId}, this, changeQuickRedirect, false, 4476, new Class[]{String.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
                return;
            }
            // Calls that arrive after the hosting activity starts finishing are dropped, so no
            // action runs against a closing screen.
            Activity activity = ActivityUtils.getActivity(getContext());
            if (ActivityUtils.isActivityFinishing(activity)) {
                return;
            }
            // When onJsCall returns true, the interceptor has handled the call and the action
            // lookup is skipped; false or no interceptor falls through.
            if (interceptor != null && interceptor.onJsCall(action, params, requestId)) {
                // handled by the interceptor; otherwise fall through to the web action
            } else {
                WebAction webAction = HybridActionManager.getInstance()
                        .getWebAction(null, action);
                // Action names that HybridActionManager doesn't know are ignored without any
                // callback.
                if (webAction != null) {
                    try {
                        if (params == null) {
                            // Null params become an empty object, so both the interceptor and the
                            // action receive a non-null argument.
                            params = new JSONObject();
                        }
                        if (interceptor != null) {
                            // The interceptor is only notified here; the action still runs right
                            // after.
                            interceptor.onWebAction(webAction, params, requestId);
                        }
                        webAction.onAction(activity, params, requestId);
                    } catch (JSONException e) {
                        // A JSONException from the action is printed and dropped, and the listener
                        // returns normally.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void setLoadingBackground(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 4469, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        mLoadingView.setBackgroundColor(color);
    }

    public boolean pageLoadCompleted() {
        // True only between onPageFinished and the next onPageStarted, and false before any page
        // has finished.
        return loadCompleted;
    }

    public void setPageStatusListener(HybridWebView.PageStatusListener listener) {
        this.mStatusListener = listener;
    }

    public HybridWebView getWebView() {
        return mWebView;
    }

    public void setActionInterceptor(WebViewListener.DefaultWebViewListener interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4470, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            // The inner web view's callbacks, set in init, then drive the overlays for this load.
            mWebView.loadUrl(url);
        }
    }

    public boolean isLoadError() {
        return isLoadError;
    }

    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4473, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            // Calls the page's fePageResume hook only if the page defines it; void(0) makes the
            // javascript: URL yield undefined, so the WebView keeps the current document instead
            // of replacing it.
            mWebView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            // Same guarded pattern for the page's pause hook.
            mWebView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    public void performBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            // Back handling is left to the page's onBack function; nothing happens if the page
            // doesn't define it, and no result is reported back.
            mWebView.loadUrl("javascript:if(window&&window.onBack){window.onBack()}void(0);");
        }
    }

}
