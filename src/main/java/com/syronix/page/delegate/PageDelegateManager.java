/*
 * Owns at most one instance of each of five page helpers and creates each lazily on its first get
 * call through an overridable create method, so a subclass can supply its own helper by overriding
 * that method. A new helper is bound to the stored page and initialized before it is returned.
 * releaseHelpers releases and clears every helper that exists, so a later get builds and
 * initializes a fresh one.
 */
package com.syronix.page.delegate;

import com.syronix.page.PageListener;

public class PageDelegateManager implements PageDelegate {
    private PageListener page;
    protected StateHelper stateHelper;
    protected ViewHelper viewHelper;
    protected LoadHelper loadHelper;
    protected CacheHelper cacheHelper;
    protected ToolbarHelper toolbarHelper;

    @Override
    public void setPage(PageListener pageListener) {
        // Must precede the first getter call: a helper created before it is bound to a null page,
        // and helpers already created are not rebound when the page changes.
        this.page = pageListener;
    }

    @Override
    public void releaseHelpers() {
        // Nulling each field after release lets the matching getter rebuild the helper later
        // instead of returning a released one.
        if (stateHelper != null) {
            stateHelper.release();
            stateHelper = null;
        }

        if (viewHelper != null) {
            viewHelper.release();
            viewHelper = null;
        }

        if (cacheHelper != null) {
            cacheHelper.release();
            cacheHelper = null;
        }

        if (loadHelper != null) {
            loadHelper.release();
            loadHelper = null;
        }

        if (toolbarHelper != null) {
            toolbarHelper.release();
            toolbarHelper = null;
        }
    }

    @Override
    public StateHelper getStateHelper() {
        if (stateHelper == null) {
            stateHelper = createStateHelper();
            applyVisitor(stateHelper);
        }
        return stateHelper;
    }

    @Override
    public ViewHelper getViewHelper() {
        if (viewHelper == null) {
            viewHelper = createViewHelper();
            applyVisitor(viewHelper);
        }
        return viewHelper;
    }

    @Override
    public LoadHelper getLoadHelper() {
        if (loadHelper == null) {
            loadHelper = createLoadHelper();
            applyVisitor(loadHelper);
        }
        return loadHelper;
    }

    @Override
    public CacheHelper getCacheHelper() {
        if (cacheHelper == null) {
            cacheHelper = createCacheHelper();
            applyVisitor(cacheHelper);
        }
        return cacheHelper;
    }

    @Override
    public ToolbarHelper getToolbarHelper() {
        if (toolbarHelper == null) {
            toolbarHelper = createToolbarHelper();
            applyVisitor(toolbarHelper);
        }
        return toolbarHelper;
    }

    public StateHelper createStateHelper() {
        return new DefaultStateHelper();
    }

    public ViewHelper createViewHelper() {
        return new HybridPageOpener();
    }

    public LoadHelper createLoadHelper() {
        return new DefaultLoadHelper();
    }

    public CacheHelper createCacheHelper() {
        return new DefaultCacheHelper();
    }

    public ToolbarHelper createToolbarHelper() {
        return new DefaultToolbarHelper();
    }

    // Binds the current page to a newly created helper and initializes it.
    public void applyVisitor(PageHelper helper) {
        // The page is set before init so that init can already use it.
        helper.setPage(page);
        helper.init();
    }

}
