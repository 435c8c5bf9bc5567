/*
 * Builds a page URL and opens it. openWithParams passes its input to buildUrl, which substitutes
 * the host's cart list page for an empty URL. buildUrl then appends the fr, lastfrom and logpath
 * query parameters through LiveWebHelper.appendQueryParam. LivePageJumpHelper.jumpPageSwitchable
 * opens the result with the caller's request code.
 */
package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.live.base.LiveWebHelper;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LiveUrlBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private static String buildUrl(String inputUrl, String fr, String lastFrom, String logPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputUrl, fr, lastFrom, logPath}, null, changeQuickRedirect, true, 7055, new Class[]{String.class, String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The fallback runs first so the query parameters are added to whichever URL is finally
        // used; they are appended in the order fr, lastfrom, logpath.
        String url = ensureCartUrl(inputUrl);
        url = LiveWebHelper.appendQueryParam(url, "fr", fr);
        url = LiveWebHelper.appendQueryParam(url, "lastfrom", lastFrom);
        url = LiveWebHelper.appendQueryParam(url, "logpath", logPath);
        return url;
    }
    
    public static void openWithParams(Activity activity, String inputUrl, String fr, String lastFrom, String logPath, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, inputUrl, fr, lastFrom, logPath, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 7057, new Class[]{Activity.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        String url = buildUrl(inputUrl, fr, lastFrom, logPath);
        LivePageJumpHelper.jumpPageSwitchable(activity, url, requestCode);
    }
    
    private static String ensureCartUrl(String shoppingCartUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shoppingCartUrl}, null, changeQuickRedirect, true, 7058, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null and empty both count as missing, and the fallback path is resolved against
        // LiveCommonManager's host URL.
        return TextUtils.isEmpty(shoppingCartUrl) ? LiveCommonManager.getHostUrl("/goods/na/course/cartlist") : shoppingCartUrl;
    }
    
}
