/*
 * Exposes IndexActivity to callers of LauncherService, so they need not depend on it directly. It
 * reports that activity's class name and builds its launch intents through IndexActivity's static
 * factories. It also reads and writes two static fields there: lastRoute receives a scheme URL,
 * and pendingFlag is returned as whether the index is created. All shared state therefore lives in
 * those statics, not in this class. Every method first offers its call to PatchProxy and returns
 * the redirected result when it is supported.
 */
package com.syronix.airclass.serviceimpl.index;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.baidu.homework.activity.index.IndexActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.service.index.LauncherService;

public class IndexService implements LauncherService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getIndexClassName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9419, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Log.w("IndexService", "getIndexClassName: " + IndexActivity.class.getCanonicalName());
        // getCanonicalName yields the dotted, fully qualified name, so callers get a string they
        // can compare with or build a component from.
        return IndexActivity.class.getCanonicalName();
    }

    @Override
    public void setIndexSchemeUrl(String schemeUrl) {
        if (PatchProxy.proxy(new Object[]{schemeUrl}, this, changeQuickRedirect, false, 9421, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        Log.w("IndexService", "setIndexSchemeUrl: " + schemeUrl);
        // Stored without any check, so a later call, even with null, overwrites the earlier route.
        IndexActivity.lastRoute = schemeUrl;
    }

    @Override
    public boolean isIndexCreated() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9422, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Log.w("IndexService", "isIndexCreated: ");
        // The value is returned as is, so it is only as current as IndexActivity keeps that static
        // field.
        return IndexActivity.pendingFlag;
    }

    @Override
    public Intent createIntent(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9423,
                new Class[]{Activity.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The caller's activity is passed on as the context for the intent; the live variant below
        // does the same through its own factory.
        return IndexActivity.createIntent(activity);
    }

    @Override
    public Intent createLiveIntent(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9424,
                new Class[]{Activity.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return IndexActivity.createLiveIntent(activity);
    }
}
