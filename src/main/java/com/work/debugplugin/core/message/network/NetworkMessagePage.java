/*
 * Registers the network tab: builds a NetPage for the activity, initializes its view and adds it
 * to the tab list under the title "network" with index-like value 3.
 */
package com.work.debugplugin.core.message.network;

import android.app.Activity;

import com.work.debugplugin.base.PageItem;
import com.work.debugplugin.base.ViewPagerTabPage;
import com.work.debugplugin.core.message.network.net.NetPage;

import java.util.List;

public class NetworkMessagePage extends ViewPagerTabPage {

    public NetworkMessagePage(Activity activity) {
        super(activity);
    }

    @Override
    protected void populateItems(List<PageItem> items) {
        NetPage netPage = new NetPage(activity);
        items.add(new PageItem("network", netPage.init(), 3));
    }
}
