/*
 * Builds the log tab container with a single PageItem labelled log, whose view comes from
 * initialising a NormalLogPage.
 */
package com.work.debugplugin.core.message.log;

import android.app.Activity;

import com.work.debugplugin.base.PageItem;
import com.work.debugplugin.base.ViewPagerTabPage;
import com.work.debugplugin.core.message.log.normal.NormalLogPage;

import java.util.List;

public class LogPage extends ViewPagerTabPage {

    public LogPage(Activity activity) {
        super(activity);
    }

    @Override
    protected void populateItems(List<PageItem> items) {
        NormalLogPage page = new NormalLogPage(activity);
        items.add(new PageItem("log", page.init(), 1));
    }
}
