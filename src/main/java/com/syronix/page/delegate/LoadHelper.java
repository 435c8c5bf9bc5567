/*
 * The page drives this helper: showLoading and hideLoading come from its HybridPage calls, and
 * onPause comes from the activity's onPause.
 */
package com.syronix.page.delegate;

import com.syronix.page.PageListener;

/**
 * The loading, main, error and no-network states of a page.
 */
public interface LoadHelper extends PageHelper {
    void onCreate(PageListener pageListener);

    void setupLoadingView();

    void showLoading();

    void hideLoading();

    void showMainView();

    void showErrorView();

    void showNetErrorView();

    void onPause();
}
