/*
 * Builds the loading view of a hybrid web page from its LiveHybridParamsInfo and picks one of two
 * loading widgets by loadingType. setupLoadingView casts the inherited hybridParams and stores it
 * in paramsInfo. resumeLoading and onPause later read that field, so they act only after setup has
 * run with non-null params. Both widgets' retry buttons reload the web view and then call the
 * onRetry hook. Only the type-1 grade loader gets extra handling: a back button, stopping its
 * animation in resumeLoading, and release on pause.
 */
package com.baidu.homework.activity.live.web.pages;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.web.LiveHybridParamsInfo;
import com.baidu.homework.livecommon.util.GradeLoadingSwitchListViewUtil;
import com.baidu.homework.livecommon.util.LoadingSwitchListViewUtil;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.provider.PageLoadingProvider;
import com.syronix.page.PageListener;

public class LiveWebLoadingPage extends PageLoadingProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LiveHybridParamsInfo paramsInfo;

    @Override
    public void onCreate(final PageListener pageListener) {
        if (PatchProxy.proxy(new Object[]{pageListener}, this, changeQuickRedirect, false, 702, new Class[]{PageListener.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(pageListener);
    }

    @Override
    public void setupLoadingView() {
        ViewGroup viewGroup;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast requires hybridParams to be a LiveHybridParamsInfo or null; any other type
        // throws ClassCastException here.
        paramsInfo = (LiveHybridParamsInfo) hybridParams;
        if (paramsInfo == null) {
            return;
        }
        viewGroup = container.getRootViewGroup();
        // loadingType 0 selects the plain switch loader and 1 the grade loader. Any other value
        // leaves loadingView as inherited.
        if (paramsInfo.loadingType == 0) {
            loadingView = new LoadingSwitchListViewUtil(activity, viewGroup.findViewById(R.id.webview_root_layout), new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 706, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The page reloads before the onRetry hook runs. onRetry has an empty body
                    // here, so a retry does nothing beyond the reload unless a subclass overrides
                    // it.
                    webView.reload();
                    onRetry();
                }
            });
        } else if (paramsInfo.loadingType == 1) {
            loadingView = new GradeLoadingSwitchListViewUtil(activity, viewGroup.findViewById(R.id.webview_root_layout), new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 707, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    webView.reload();
                    onRetry();
                }
            });
            ((GradeLoadingSwitchListViewUtil) loadingView).setBackButton(!paramsInfo.isShowTitleBar, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 708, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ((GradeLoadingSwitchListViewUtil) loadingView).release();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    activity.finish();
                }
            });
        }
    }

    /**
     * Ends the grade loading screen by stopping its animation and hiding the loading view. It does
     * nothing for type 0, before setup, or when loadingView is another class.
     */
    public void resumeLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (paramsInfo != null && paramsInfo.loadingType == 1 && (loadingView instanceof GradeLoadingSwitchListViewUtil)) {
            ((GradeLoadingSwitchListViewUtil) loadingView).stopAnimation();
            hideLoading();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Releases the grade loader after the provider's own pause handling. Nothing in this class
        // recreates it on resume.
        if (paramsInfo != null && paramsInfo.loadingType == 1 && (loadingView instanceof GradeLoadingSwitchListViewUtil)) {
            ((GradeLoadingSwitchListViewUtil) loadingView).release();
        }
    }

    /**
     * Hook called after each retry click's reload; empty by default.
     */
    public void onRetry() { }
}
