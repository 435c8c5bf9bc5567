/*
 * Implemented by the page and passed to helpers through setPage; BasePageHelper.init copies the
 * activity, web view and params from it.
 */
package com.syronix.page;

import android.app.Activity;
import android.view.ViewGroup;

import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.widget.CacheHybridWebView;

/**
 * What a hybrid page (activity or fragment) offers the helpers that PageDelegate hands out.
 */
public interface PageListener {
    Activity getActivity();

    CacheHybridWebView getCacheWebView();

    BaseHybridParamsInfo getHybridParamsInfo();

    ViewGroup getRootViewGroup();
}
