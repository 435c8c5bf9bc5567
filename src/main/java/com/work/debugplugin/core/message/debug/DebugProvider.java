/*
 * Supplies a single tab page, labelled "debug", whose view is a DebugMessagePage built for the
 * host activity and initialised before it is added.
 */
package com.work.debugplugin.core.message.debug;

import android.app.Activity;

import com.work.debugplugin.base.PageItem;
import com.work.debugplugin.base.ViewPagerTabPage;

import java.util.List;

public class DebugProvider extends ViewPagerTabPage {
    public DebugProvider(Activity activity) {
        super(activity);
    }

    @Override
    protected void populateItems(List<PageItem> list) {
        PageItem item1 = new PageItem("debug", new DebugMessagePage(activity).init(), 5);
        list.add(item1);
    }
}
