/*
 * Gives the four OnShowH5PluginCurStatusListener callbacks empty bodies, so a subclass can
 * override just the ones it needs and every other callback does nothing.
 */
package com.syronix.plugin.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.listener.OnShowH5PluginCurStatusListener;

public class OnShowH5PluginCurStatusAdapter implements OnShowH5PluginCurStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onShowing(H5PluginConfig mConfig) {
    }

    @Override
    public void onShowSuccess(H5PluginConfig mConfig) {
    }

    @Override
    public void onShowError(H5PluginConfig mConfig, String pageUrl, String failingUrl, String description, int errorCode) {
    }

    @Override
    public void onErrorBeforeShow(String url, String errMsg) {
    }
}
