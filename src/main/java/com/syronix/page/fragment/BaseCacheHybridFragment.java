/*
 * Builds a hybrid page each time the fragment makes its view. It parses fresh params from the host
 * activity's intent, creates a new CacheHybridWebView and lets DefaultPageLoader load the page
 * into it. The web view is returned as the whole view and is destroyed with the fragment.
 */
package com.syronix.page.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syronix.page.DefaultPageLoader;
import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.widget.CacheHybridWebView;

/**
 * A hybrid page inside a fragment: the params come from the host activity's intent, the page
 * loads into the fragment's CacheHybridWebView.
 */
public class BaseCacheHybridFragment extends Fragment {
    protected BaseHybridParamsInfo hybridParamsInfo;
    protected CacheHybridWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hybridParamsInfo = new BaseHybridParamsInfo();
        // Reads the activity's intent, not fragment arguments; requireActivity throws when the
        // fragment is detached.
        hybridParamsInfo.parseIntentData(requireActivity().getIntent());
        webView = new CacheHybridWebView(requireContext());
        new DefaultPageLoader().load(hybridParamsInfo, webView);
        return webView;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
