package com.syronix.projectc.flutter.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.projectc.flutter.page.YKFlutterBaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class YKFlutterFragment extends YKFlutterBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Insertion-ordered map from integer keys to views; clearViews empties it.
     */
    public Map<Integer, View> viewCache;

    public YKFlutterFragment() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public String getRouteUrl() {
        return "flutter://login";
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14538, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
            // The cache is cleared after the superclass tears down the view, so cached views are
            // not held past the view's lifetime.
            clearViews();
        }
    }

    public void clearViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14536, new Class[0], Void.TYPE).isSupported) {
            this.viewCache.clear();
        }
    }
}
