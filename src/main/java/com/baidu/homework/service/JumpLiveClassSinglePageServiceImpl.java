/*
 * Implements IJump2LiveClassSinglePageService. jump copies the uri's "from" parameter into a
 * Bundle under "class_from" and asks the IntentService from ServiceLoader for a LIVE_COURSE intent
 * built from that bundle. It then starts that intent from the given activity. Any exception along
 * the way is printed and swallowed, so callers see no failure. init does nothing.
 */
package com.baidu.homework.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.homework.livecommon.util.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.in.common.IJump2LiveClassSinglePageService;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.intent.IntentEnum;
import com.syronix.spi.service.intent.IntentService;

public class JumpLiveClassSinglePageServiceImpl implements IJump2LiveClassSinglePageService {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void jump(Activity activity, Uri uri) {
        // When a patch handles the call, no bundle or intent is built.
        if (PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 8681, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported)
            return;
        try {
            Bundle bundle = new Bundle();
            //直播课列表从哪里来的值
            String from = UriUtils.getStringParam(uri, "from" ,"");
            // The value is stored under a different key, class_from; a missing parameter stores
            // the empty-string default handed to UriUtils.
            bundle.putString("class_from", from);
            // 跳转到 直播课列表
            Intent intent = ServiceLoader.getService(IntentService.class).createIntent(IntentEnum.LIVE_COURSE, bundle);
            // A null intent means nothing is started and no error is reported.
            if (intent != null)
                activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
    }
}
