/*
 * Supplies a single tab page, labelled "business", whose view is a BusinessView built for the host
 * activity and initialised before it is wrapped in a PageItem.
 */
package com.work.debugplugin.core.message.business;

import android.app.Activity;

import com.work.debugplugin.base.PageItem;
import com.work.debugplugin.base.ViewPagerTabPage;
import com.work.debugplugin.core.message.business.page.BusinessView;

import java.util.List;

/**
 * 业务
 */
public class BusinessProvider extends ViewPagerTabPage {
    public BusinessProvider(Activity activity) {
        super(activity);
    }

    @Override
    protected void populateItems(List<PageItem> list) {
        BusinessView businessView = new BusinessView(activity);
        list.add(new PageItem("business", businessView.init(), 50));
    }
}
