/*
 * Resolves a uri to an Intent by handing it to the IntentFactory that the SPI ServiceLoader
 * provides.
 */
package com.baidu.homework.router.serviceimpl;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.router.service.ApprouterService;
import com.baidu.homework.router.service.spi.IntentFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.provider.ServiceLoader;

public class ApprouterServiceImpl implements ApprouterService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override
    public Intent resolveIntent(Context context, String data) {
        // A patch registered in changeQuickRedirect may supply the Intent instead; otherwise the
        // factory path below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 8618, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // No factory is cached in this class; each call fetches it from ServiceLoader and returns
        // its createIntent result unchanged.
        return ServiceLoader.getService(IntentFactory.class).createIntent(context, data);
    }
}
