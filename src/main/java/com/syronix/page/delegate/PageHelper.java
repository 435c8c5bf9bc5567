/*
 * Shared lifecycle of every page helper; StateHelper, ToolbarHelper and ViewHelper add to it.
 */
package com.syronix.page.delegate;

import com.syronix.page.PageListener;

/**
 * A helper bound to one page: setPage, then init; release when the page goes.
 */
public interface PageHelper {
    void setPage(PageListener pageListener);

    void init();

    void release();
}
