/*
 * Supplies the three tabs of the signal section of the tab pager: a live console, a list of saved
 * signals and a form that sends a hand-made signal. ViewPagerTabPage calls populateItems, and each
 * page's init() result is wrapped in a PageItem with its tab title, so the tabs appear in the
 * order they are added.
 */
package com.work.debugplugin.core.message.signal;

import android.app.Activity;

import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.base.PageItem;
import com.work.debugplugin.base.ViewPagerTabPage;
import com.work.debugplugin.core.message.signal.console.SignalConsolePage;
import com.work.debugplugin.core.message.signal.debug.SignalTestPage;
import com.work.debugplugin.core.message.signal.history.SignalHistoryPage;

import java.util.List;

public class SignalPageProvider extends ViewPagerTabPage {

    public SignalPageProvider(Activity activity) {
        super(activity);
    }

    @Override
    protected void populateItems(List<PageItem> list) {
        // init() is called on every page here, while the list is being filled, not when a tab is
        // first shown.
        BasePage signalPage = new SignalConsolePage(activity);
        BasePage signalHistoryPage = new SignalHistoryPage(activity);
        BasePage signalTestPage = new SignalTestPage(activity);
        list.add(new PageItem("Console", signalPage.init(), 41));
        list.add(new PageItem("History", signalHistoryPage.init(), 42));
        list.add(new PageItem("Signal Debug", signalTestPage.init(), 43));
    }

}
