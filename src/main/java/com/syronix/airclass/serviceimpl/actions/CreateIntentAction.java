/*
 * Implements IntentFactory by handing URL-to-Intent conversion to UrlRouter.getUrlIntent.
 */
package com.syronix.airclass.serviceimpl.actions;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.utils.UrlRouter;
import com.baidu.homework.router.service.spi.IntentFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CreateIntentAction implements IntentFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreateIntentAction() {
    }

    @Override
    public Intent createIntent(Context context, String url) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 9403, new Class[]{Context.class, String.class}, Intent.class);
        // When a loaded patch reports that it handled the call, its result is cast to Intent and
        // returned; otherwise UrlRouter builds the Intent from the context and url.
        return patch.isSupported ? (Intent)patch.result : UrlRouter.getUrlIntent(context, url);
    }
}
