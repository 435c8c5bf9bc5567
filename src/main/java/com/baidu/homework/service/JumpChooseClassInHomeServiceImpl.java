/*
 * Implements IJump2ChooseClassTabService by calling launch(activity) on the IAirclassService
 * fetched from ServiceManager. init does nothing.
 */
package com.baidu.homework.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.common.IJump2ChooseClassTabService;
import com.syronix.airclass.services.out.IAirclassService;

public class JumpChooseClassInHomeServiceImpl implements IJump2ChooseClassTabService {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void jump(Activity activity, Uri uri) {
        // When a patch handles the call, the launch below is skipped.
        if (PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 8678, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported)
            return;
        // Only the activity is passed on, so the uri and any query parameters it carries have no
        // effect here.
        ServiceManager.getInstance().getService(IAirclassService.class).launch(activity);
    }

    @Override
    public void init(Context context) {
    }
}
