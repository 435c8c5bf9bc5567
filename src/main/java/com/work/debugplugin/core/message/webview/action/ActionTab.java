/*
 * Builds the Action tab page with three sub-tabs, Debug (id 23), History (24) and List (22), in
 * that display order, and lets WebViewPage select Debug or List by id.
 */
package com.work.debugplugin.core.message.webview.action;

import android.app.Activity;

import com.work.debugplugin.base.TabPage;
import com.work.debugplugin.core.message.webview.action.debug.DebugView;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionListView;
import com.work.debugplugin.core.message.webview.action.history.ActionHistoryPage;

import java.util.List;

/**
 *
 * [TAB PAGE] 行为tab
 */
public class ActionTab extends TabPage {

    public ActionTab(Activity activity) {
        super(activity);
    }

    @Override
    public void setTabs(List<TabItem> tabs) {
        ActionListView actionListView = new ActionListView(activity);
        ActionHistoryPage actionHistoryPage = new ActionHistoryPage(activity);
        DebugView debugView = new DebugView(activity);

        // The order of the adds sets the tab order, while renderTabs and showListTab select by id,
        // so reordering the adds does not break them.
        tabs.add(new TabItem("Debug", debugView.init(), 23));
        tabs.add(new TabItem("History", actionHistoryPage.init(), 24));
        tabs.add(new TabItem("List", actionListView.init(), 22));

    }

    // 切换到 Debug 页
    public void renderTabs(){
        selectTabById(23);
    }

    // 切换到 List 页
    public void showListTab(){
        selectTabById(22);
    }
}
