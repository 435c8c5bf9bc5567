/*
 * Shows a view supplied by the host through the DebugPlugin config's ViewProvider. When no
 * provider is configured, the inflated layout is left as it is.
 */
package com.work.debugplugin.core.message.business.page;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.R;
import com.work.debugplugin.config.listener.ViewProvider;
import com.work.debugplugin.base.BasePage;

/**
 * 业务页面
 */
public class BusinessView extends BasePage {
    private ViewProvider panel;

    public BusinessView(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_business_item, null);

        panel = DebugPlugin.getInstance().getConfig().getViewProvider();
        if (panel != null) {
            // Clears the layout's own children so that only the provided view is shown.
            rootView.removeAllViews();
            View panelView = panel.getView();
            // A view can have only one parent. The provided view is detached from any earlier
            // parent first, for example when this page is built again; otherwise addView throws
            // IllegalStateException.
            ViewGroup parent1 = (ViewGroup) panelView.getParent();
            if (parent1 != null) {
                parent1.removeView(panelView);
            }
            rootView.addView(panelView);
        }
    }

    @Override
    public void onDestroy() {

    }
}
