/*
 * Builds the WebView debug page as a pager of three pages, Action, Console and Control, and turns
 * signals 16 and 17 from an ActionEventHandler into page switching. populateItems creates the
 * pages and keeps the ActionTab. createView then attaches a listener whose onError moves the pager
 * to the Action page and selects a tab inside it. onDestroy detaches that listener before
 * releasing the handler.
 */
package com.work.debugplugin.core.message.webview;

import android.app.Activity;

import com.work.debugplugin.base.DataSubscriber;
import com.work.debugplugin.base.PageItem;
import com.work.debugplugin.base.ViewPagerTabPage;
import com.work.debugplugin.core.message.webview.action.ActionTab;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionData;
import com.work.debugplugin.core.message.webview.console.ConsolePage;
import com.work.debugplugin.core.message.webview.control.ControlTab;

import java.util.List;

/**
 *
 * [主页面] WebView
 *
 */
public class WebViewPage extends ViewPagerTabPage {

    private ActionEventHandler eventHandler;
    private ActionTab actionTab;

    public WebViewPage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        super.createView();
        // The listener below reads actionTab, which is set only in populateItems.
        eventHandler = new ActionEventHandler();
        eventHandler.setListener(new DataSubscriber.NoOpListener<ActionData>(){
            @Override
            public void onError(int code) {
                if(null == items ) return;
                // 16：切换到 Debug 页，17：切换到 List 页，都先切到 Action 页
                if (code == 16 || code == 17){
                    int targetIndex = 0;
                    // Keeps the last item whose type is 21, the Action page; with the three items
                    // from populateItems this picks index 0, and if none matched it stays 0.
                    for (int i=0; i<items.size(); i++){
                        if (items.get(i).getType() == 21){
                            targetIndex = i;
                        }
                    }
                    viewPager.setCurrentItem(targetIndex, true);
                }
                if (code == 16){
                    actionTab.renderTabs();
                }
                if (code == 17){
                    actionTab.showListTab();
                }
            }
        });

    }

    @Override
    public void populateItems(List<PageItem> items) {
        actionTab = new ActionTab(activity);
        ConsolePage consolePage = new ConsolePage(activity);
        ControlTab controlTab = new ControlTab(activity);

        items.add(new PageItem("Action", actionTab.init(), 21));
        items.add(new PageItem("Console", consolePage.init(), 25));
        items.add(new PageItem("Control", controlTab.init(), 26));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared first so no onError callback reaches this destroyed page after
        // release.
        if (eventHandler != null) {
            eventHandler.setListener(null);
            eventHandler.release();
        }
    }
}
