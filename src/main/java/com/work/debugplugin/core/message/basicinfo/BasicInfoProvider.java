/*
 * Supplies a single tab page, labelled "basicInfo", whose view is a BasicInfoPage built for the
 * host activity and initialised before the item is added to the list.
 */
package com.work.debugplugin.core.message.basicinfo;

import android.app.Activity;

import com.work.debugplugin.base.PageItem;
import com.work.debugplugin.base.ViewPagerTabPage;
import com.work.debugplugin.core.message.basicinfo.basic.BasicInfoPage;

import java.util.List;

public class BasicInfoProvider extends ViewPagerTabPage {
    public BasicInfoProvider(Activity activity) {
        super(activity);
    }

    @Override
    protected void populateItems(List<PageItem> list) {
        PageItem item1 = new PageItem("basicInfo", new BasicInfoPage(activity).init(), 2);
        list.add(item1);
    }
}
