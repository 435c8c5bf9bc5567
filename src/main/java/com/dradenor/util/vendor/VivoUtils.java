/*
 * Reads the install channel string from ChannelReaderUtil using the application context, logs it
 * and returns it, unless a PatchProxy redirect supplies a result first.
 */
package com.dradenor.util.vendor;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.vivo.channel.reader.ChannelReaderUtil;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

public class VivoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Logger log = LoggerFactory.getLogger("VivoUtils");

    public static synchronized String getInstallReferrerParams(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19268, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;

        String params;
        // The cast requires getApplicationContext() to return an Application instance; any other
        // Context type would throw ClassCastException here.
        params = ChannelReaderUtil.getChannel((Application) context.getApplicationContext());
        log.i("install referrer params:%s", params);
        return params;
    }
}
