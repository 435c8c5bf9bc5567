/*
 * Implements IJump2LiveClassTabService. jump reads the spreadLivingClassList query parameter and
 * turns it into an int class id, which is 0 when the parameter is absent or not parseable. It then
 * calls IAirclassService.launchWithMode with that id. init does nothing.
 */
package com.baidu.homework.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.common.IJump2LiveClassTabService;
import com.syronix.airclass.services.out.IAirclassService;

public class JumpLiveClassInHomeServiceImpl implements IJump2LiveClassTabService {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void jump(Activity activity, Uri uri){
        // When a patch handles the call, the parsing and launch are skipped.
        if (PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 8680, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported)
            return ;
        // 0 is the fallback id sent whenever the parameter is missing or rejected.
        int spreadLivingClassId = 0;
        // uri must be non-null, and getQueryParameter needs a hierarchical uri, so an opaque uri
        // throws here.
        String spreadLiveConfig = uri.getQueryParameter("spreadLivingClassList");
        // Only all-digit values are parsed, so "12" gives 12 while "-1", "a1" or digits past int
        // range stay 0.
        if(!TextUtils.isEmpty(spreadLiveConfig) && TextUtils.isDigitsOnly(spreadLiveConfig)){
            try {
                spreadLivingClassId = Integer.parseInt(spreadLiveConfig);
            } catch (NumberFormatException e) {
            }
        }
        // The id is always passed, so launchWithMode receives 0 rather than no value when parsing
        // fails.
        ServiceManager.getInstance().getService( IAirclassService.class)
                .launchWithMode(activity,spreadLivingClassId);
    }

    @Override
    public void init(Context context) {
    }
}
