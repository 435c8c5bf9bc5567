/*
 * Produces a User-Agent string from WebSettings.getDefaultUserAgent on API 17 and above, or
 * otherwise from the http.agent system property. It then escapes the string so only printable
 * ASCII remains.
 */
package com.syronix.net;

import android.os.Build;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebSettings;

public class UserAgentHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    static String getUserAgent() {
        String userAgent;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 13565, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 13565, new Class[0], String.class);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(LiveCommonManager.getApplication());
            } catch (Exception e) {
                // Any exception from the WebSettings call falls back to the same property that
                // older API levels use.
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
