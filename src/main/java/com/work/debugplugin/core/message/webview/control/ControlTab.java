/*
 * Builds the Control page as two sub-tabs, clear cache (id 27) and refresh (id 28), each showing
 * the view produced by its item page's init().
 */
package com.work.debugplugin.core.message.webview.control;

import android.app.Activity;

import com.work.debugplugin.base.TabPage;
import com.work.debugplugin.core.message.webview.control.item.ClearCacheItem;
import com.work.debugplugin.core.message.webview.control.item.RefreshItem;

import java.util.List;

/**
 *
 * [TAB PAGE] Control
 *
 */
public class ControlTab extends TabPage {

    public ControlTab(Activity activity) {
        super(activity);
    }

    @Override
    public void setTabs(List<TabItem> tabs) {
        ClearCacheItem clearCacheItem = new ClearCacheItem(activity);
        RefreshItem refreshItem = new RefreshItem(activity);

        // Tab order follows the order of these adds.
        tabs.add(new TabItem("clear cache", clearCacheItem.init(), 27));
        tabs.add(new TabItem("refresh", refreshItem.init(), 28));
    }
}
