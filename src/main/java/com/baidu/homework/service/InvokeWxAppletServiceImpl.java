/*
 * Implements IInvokeWxAppletService by forwarding the activity and uri unchanged to
 * IAirclassService.launchByUri. The IAirclassService is looked up from ServiceManager on every
 * call. init does nothing.
 */
package com.baidu.homework.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.common.IInvokeWxAppletService;
import com.syronix.airclass.services.out.IAirclassService;

public class InvokeWxAppletServiceImpl implements IInvokeWxAppletService {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void invoke(Activity activity, Uri uri) {
        // When a patch handles the call, the forwarding below is skipped entirely.
        if (PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 8677, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported)
            return;
        // The lookup happens per call, so the provider registered at that moment receives the
        // request.
        ServiceManager.getInstance().getService(IAirclassService.class)
                .launchByUri(activity,uri);
    }

    @Override
    public void init(Context context) {
    }
}
