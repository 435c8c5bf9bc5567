/*
 * Registers the performance tab: builds a BasicInfoPage, initializes its view and adds it under
 * the title "performance" with index-like value 4.
 */
package com.work.debugplugin.core.message.perform;

import android.app.Activity;

import com.work.debugplugin.base.PageItem;
import com.work.debugplugin.base.ViewPagerTabPage;
import com.work.debugplugin.core.message.perform.basic.BasicInfoPage;

import java.util.List;

public class PerformanceMessagePage extends ViewPagerTabPage {

    public PerformanceMessagePage(Activity activity) {
        super(activity);
    }

    @Override
    protected void populateItems(List<PageItem> items) {
        BasicInfoPage basicInfoPage = new BasicInfoPage(activity);
        items.add(new PageItem("performance", basicInfoPage.init(), 4));
    }
}
