/*
 * Loads one fixed plain-HTTP URL into a WebView that is created on each view creation. The
 * rendered page is the whole result; nothing is parsed or recorded.
 */
package com.baidu.homework.livecommon.activity.net;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class NetTestFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.loadUrl("http://captive.apple.com/");
        return webView;
    }
}
