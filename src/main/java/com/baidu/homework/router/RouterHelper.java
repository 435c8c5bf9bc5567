/*
 * Reads the live web router's host and scheme from manifest meta-data and rewrites incoming URIs
 * onto cached page paths. getRouterHost and getRouterSchema both go through getMetaData, which
 * reads the meta-data of the Application held by LiveCommonManager. resolveUri uses findPagePath
 * to match a URI's path against RoutePaths.cachePaths. Each static method first offers its call to
 * PatchProxy and returns the patched result when it is supported.
 */
package com.baidu.homework.router;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;

public class RouterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getRouterHost() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8508, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getMetaData("LIVE_WEB_ROUTER_HOST");
    }

    public static String getRouterSchema() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8509, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getMetaData("LIVE_WEB_ROUTER_SCHEMA");
    }

    // Reads a string value from the application's manifest meta-data.
    private static String getMetaData(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 8510, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ApplicationInfo ai = null;
        Application application = LiveCommonManager.getApplication();
        try {
            // 128 is PackageManager.GET_META_DATA; without that flag the returned ApplicationInfo
            // has no meta-data bundle.
            ai = application.getPackageManager().getApplicationInfo(application.getPackageName(), 128);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
        }
        LogcatHelper.logError("待获取的key:" + key);
        // A key missing from the bundle makes getString return null, so callers can receive null
        // as well as "".
        String msg = ai != null ? ai.metaData.getString(key) : "";
        LogcatHelper.logError("获取的value:" + msg);
        return msg;
    }

    // Replaces the uri's path with the matching cached page path, or returns null if none matches.
    public static Uri resolveUri(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 8511, new Class[]{Uri.class}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        if (uri == null) {
            return null;
        }
        String origin = uri.getPath();
        // Example: path "/live/page" with a cached entry "/cache/live/page/index.html" rewrites
        // the URI to the cached path, keeping scheme, host and query.
        String path = findPagePath(uri.getPath());
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // replaceFirst treats origin as a regular expression and replaces its first match anywhere
        // in the full URI string.
        String url = uri.toString().replaceFirst(origin, path);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url);
    }

    // Returns the first cached page path that contains the target path, or "" if none does.
    private static String findPagePath(String targetPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{targetPath}, null, changeQuickRedirect, true, 8512, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(targetPath)) {
            return "";
        }
        // This first pass only logs every cached path; matching happens in the loop below.
        Iterator it = RoutePaths.cachePaths.iterator();
        while (it.hasNext()) {
            String path = (String) it.next();
            LogcatHelper.logError("router: find page: " + path);
        }
        LogcatHelper.logError("router: target path: " + targetPath);
        // The match is a substring test taken in the iteration order of cachePaths, so the first
        // entry containing the target wins. For example, target "/a" matches "/ab/c".
        for (String path2 : RoutePaths.cachePaths) {
            if (path2.contains(targetPath)) {
                return path2;
            }
        }
        return "";
    }
}
