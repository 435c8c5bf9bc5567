package com.work.debugplugin.core.message.log;

import android.app.Activity;

import com.work.debugplugin.base.PageItem;
import com.work.debugplugin.base.TabPage2;
import com.work.debugplugin.core.message.log.normal.NormalLogPage;

import java.util.List;

/**
 * Log tab container; it currently holds a single "log" tab backed by NormalLogPage.
 */
public class LogPage extends TabPage2 {

    public LogPage(Activity activity) {
        super(activity);
    }

    @Override
    protected void populateItems(List<PageItem> items) {
        NormalLogPage page = new NormalLogPage(activity);
        items.add(new PageItem("log", page.init(), 1));
    }
}
