/*
 * setPage binds the page before the helpers are used; onDestroy calls releaseHelpers after the
 * cache helper's onDestroy.
 */
package com.syronix.page.delegate;

import com.syronix.page.PageListener;

/**
 * Hands a page its helpers, one of each, made on first use.
 */
public interface PageDelegate {
    void setPage(PageListener pageListener);

    void releaseHelpers();

    StateHelper getStateHelper();

    ViewHelper getViewHelper();

    LoadHelper getLoadHelper();

    CacheHelper getCacheHelper();

    ToolbarHelper getToolbarHelper();
}
