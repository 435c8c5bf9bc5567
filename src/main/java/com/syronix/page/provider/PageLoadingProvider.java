/*
 * A LoadHelper whose show methods each map to one SwitchListViewUtil view type on loadingView.
 * init runs the parent's init, then setupLoadingView, which subclasses override to assign
 * loadingView. The default leaves it null, so every show call does nothing.
 */
package com.syronix.page.provider;

import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.livecommon.util.LoadingSwitchListViewUtil;
import com.syronix.page.PageListener;
import com.syronix.page.delegate.BasePageHelper;
import com.syronix.page.delegate.LoadHelper;

/**
 * Switches the page between its loading, main, error and no-network views; the loading view is
 * made by setupLoadingView once the page is bound.
 */
public class PageLoadingProvider extends BasePageHelper implements LoadHelper {
    protected LoadingSwitchListViewUtil loadingView;

    @Override
    public void init() {
        super.init();
        setupLoadingView();
    }

    @Override
    public void onCreate(PageListener pageListener) {
        // The page is bound before init so setupLoadingView can reach it.
        setPage(pageListener);
        init();
    }

    /**
     * The default page has no loading view of its own.
     */
    @Override
    public void setupLoadingView() {
    }

    private void show(SwitchListViewUtil.ViewType type) {
        // Null until a subclass sets it and again after release, so calls are dropped then.
        if (loadingView != null) {
            loadingView.showView(type);
        }
    }

    @Override
    public void showLoading() {
        show(SwitchListViewUtil.ViewType.LOADING_VIEW);
    }

    @Override
    public void hideLoading() {
        // Same target as showMainView: hiding the spinner means showing the main content.
        show(SwitchListViewUtil.ViewType.MAIN_VIEW);
    }

    @Override
    public void showMainView() {
        show(SwitchListViewUtil.ViewType.MAIN_VIEW);
    }

    @Override
    public void showErrorView() {
        show(SwitchListViewUtil.ViewType.LOADING_ERROR_RETRY);
    }

    @Override
    public void showNetErrorView() {
        show(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void release() {
        // Cleared before the parent's release, so late show calls after it do nothing.
        loadingView = null;
        super.release();
    }
}
