/*
 * Implements IZybTrackerService by forwarding each call to the ZybTracker.INSTANCE singleton. The
 * calls cover global key-value data, page tracking, event configurations and the test-state query.
 * Its init is empty, so the tracker is not set up here.
 */
package com.syronix.impl;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.nlog.api.IZybTrackerService;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.doraemon.tracker.config.EventConfiguration;

public class ZybTrackerServiceImpl implements IZybTrackerService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @Override
    public void putGlobalDataMap(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 13461, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZybTracker.INSTANCE.putGlobalDataMap(key, value);
    }

    @Override
    public void trackPage(Activity activity, String pageName) {
        if (PatchProxy.proxy(new Object[]{activity, pageName}, this, changeQuickRedirect, false, 13462, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Page tracking is done only by storing the activity with its page name through
        // setContextsDataPool.
        ZybTracker.INSTANCE.setContextsDataPool(activity, pageName);
    }

    @Override
    public void addTrackerEvent(EventConfiguration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 13464, new Class[]{EventConfiguration.class}, Void.TYPE).isSupported) {
            return;
        }
        ZybTracker.INSTANCE.addTrackerEvent(configuration);
    }

    @Override
    public String getTestState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13465, new Class[0], String.class);
        // A supported proxy result replaces the tracker's value; otherwise the tracker's state
        // string is returned unchanged.
        if (result.isSupported) {
            return (String) result.result;
        }
        return ZybTracker.INSTANCE.getTestState();
    }
}
