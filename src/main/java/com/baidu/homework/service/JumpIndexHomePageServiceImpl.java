/*
 * Implements IJump2IndexHomeService by passing the activity and uri to IAirclassService.handleUri.
 * The service is fetched from ServiceManager at call time, and init does nothing.
 */
package com.baidu.homework.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.common.IJump2IndexHomeService;
import com.syronix.airclass.services.out.IAirclassService;

public class JumpIndexHomePageServiceImpl implements IJump2IndexHomeService {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void jump(Activity activity, Uri uri) {
        // When a patch handles the call, the handleUri call below is skipped.
        if (PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 8679, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported)
            return;
        // Unlike the choose-class jump, the full uri goes along, so the service decides what its
        // parameters mean.
        ServiceManager.getInstance().getService(IAirclassService.class).handleUri(activity,uri);
    }

    @Override
    public void init(Context context) {
    }
}
