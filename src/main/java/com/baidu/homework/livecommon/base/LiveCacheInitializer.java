package com.baidu.homework.livecommon.base;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.AppContext;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.init.AppInitService;
import com.syronix.spi.service.login.ReLoginService;

/**
 * Starts the shared key-value store when the app launches, with the user id (which keys per-user
 * values) that comes from the re-login service.
 */
public class LiveCacheInitializer implements AppInitService {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static long getCacheTimeout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6572, new Class[0], Long.TYPE);
        return result.isSupported ? ((Long) result.result).longValue() : ServiceLoader.getService(ReLoginService.class).getUid();
    }

    @Override
    public void init(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 6571, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // The uid is passed as a supplier, so it is read from ReLoginService on each request
        // rather than fixed at init time.
        AppContext.init(application, () -> getCacheTimeout());
    }

    @Override
    public void release() {
    }
}
