/*
 * Builds an app-info JSON reply for a Flutter channel call from the OS name, version code, cuid
 * and channel taken from BaseApplication, plus a composite user-agent string. onAction assembles
 * {"appInfo":{...}} and calls buildUserAgent, which wraps the WebView user agent from getUserAgent
 * with app, device and bridge fields. Any failure while building is printed and no reply is sent.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebSettings;
import com.syronix.common.web.WebView;
import com.syronix.url.DeviceUtils;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, ActionResult returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14468, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, params, returnCallback);
        // A null callback ends the call before any device or WebView work is done.
        if (returnCallback == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject appInfo = new JSONObject();
            appInfo.put("os", "android");
            appInfo.put("ykvc", BaseApplication.getVersionCode());
            appInfo.put("cuid", BaseApplication.getCuid());
            appInfo.put("channel", BaseApplication.getChannel());
            appInfo.put("ua", buildUserAgent(activity));
            jsonObject.put("appInfo", appInfo);
            returnCallback.onResult(jsonObject.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private String buildUserAgent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14469, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String headerProjectName = "projectC";
        // The format has 18 placeholders filled in order, and the project tag is repeated before
        // each field, so a version code of 100 renders as "projectC_vc/100". Version name, cuid,
        // token, normalized channel, the pad flag "1" or "0", the tag again for HyAppName, SDK
        // version and sub-app id follow, then the fixed bridge markers "1" and "3.0.2" and the OS
        // release.
        return String.format("%s %s_vc/%d %s_vcname/%s %s_cuid/%s %s_token/%s %s_channel/%s pad/%s "
                        + "HyAppName/%s HySdkVer/%s SubAppId/%s zyb_jsBridge/1 jsBridge_jsInterface/1 "
                        + "jsBridge_isNewJsBridge/%s jsBridge_vc/%s jsBridge_os_version/%s",
                getUserAgent(context),
                headerProjectName, AppContext.getVersionCode(),
                headerProjectName, AppContext.getVersionName(),
                headerProjectName, AppContext.getCuid(),
                headerProjectName, FileDownloader.token,
                headerProjectName, StringUtils.normalize(AppContext.getChannel()),
                DeviceUtils.isPad(AppContext.getContext()) ? "1" : "0",
                headerProjectName, com.syronix.export.AppContext.getSdkVersion(),
                com.syronix.export.AppContext.getSubAppId(),
                "1",
                "3.0.2",
                Build.VERSION.RELEASE
        );
    }

    String getUserAgent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14470, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // Tries the imported WebSettings default user agent first; if that throws, a throwaway
            // WebView is created just to read the user-agent string from its settings.
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            return new WebView(context).getSettings().getUserAgentString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // When both lookups throw, the empty string is returned, so the composed user agent then
        // starts with a space.
        return "";
    }

    @Override
    public boolean isAsync() {
        return true;
    }

}
