/*
 * Back handling for a cached page: each press consumes one step of web history, and only once the
 * history is empty does the page run onPageClose and finish its activity.
 */
package com.syronix.page.provider;

import com.syronix.page.delegate.BasePageHelper;
import com.syronix.page.delegate.CacheHelper;

/**
 * Back goes back in the web view's history first; with none left the page closes.
 */
public class PageCloseProvider extends BasePageHelper implements CacheHelper {

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        onPageClose();
        // Skips finish when the activity is already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Hook run before the page closes itself.
     */
    @Override
    public void onPageClose() {
    }

    @Override
    public void onDestroy() {
    }
}
