/*
 * ARouter injector for LiveWebActivity. Unless PatchProxy reports the call as supported, inject
 * fetches the serialization service from ARouter and copies the intent's url extra into the
 * activity's inputUrl.
 */
package com.baidu.homework.activity.live.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveWebActivity$$ARouter$$Autowired implements ISyringe {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 495, new Class[]{Object.class}, Void.TYPE).isSupported) {
            this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
            // The target must be a LiveWebActivity or the cast throws ClassCastException. A
            // missing url extra sets inputUrl to null.
            LiveWebActivity liveWebActivity = (LiveWebActivity) obj;
            liveWebActivity.inputUrl = liveWebActivity.getIntent().getStringExtra("url");
        }
    }
}
