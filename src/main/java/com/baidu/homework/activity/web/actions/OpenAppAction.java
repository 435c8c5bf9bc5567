/*
 * Lets a web page launch another installed app by package name and reports a JSON object
 * {"status": 0 or 1} back through the page's listener. onAction checks installation with
 * isAppInstalled, asks the package manager for that app's launch intent, and starts its launcher
 * component. Every exit that doesn't start an activity reports 0, and a successful start reports
 * 1, both through returnCallback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "openApp")
public class OpenAppAction extends WebAction {

    /**
     * Key of the target package name in the page's JSON input; optString yields an empty string
     * when it is absent, which isAppInstalled treats as not installed.
     */
    private static final String INPUT_PACKAGE_NAME = "packageName";
    private static final String INPUT_CLASS_NAME = "className";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity activity, JSONObject input, HybridWebView.ActionListener returnCallback) throws JSONException {
        // Hands the call to PatchProxy under method id 1088; when isSupported is true a
        // replacement body has already run, so the original returns at once. The same guard opens
        // every method in these files, each with its own id.
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 1088, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        String packageName = input.optString(INPUT_PACKAGE_NAME);
        input.optString(INPUT_CLASS_NAME);
        if (!isAppInstalled(activity, packageName)) {
            returnCallback(returnCallback, 0);
            return;
        }
        // An installed app can still lack a launcher activity, in which case this is null and the
        // page gets status 0.
        Intent homeIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (homeIntent == null) {
            returnCallback(returnCallback, 0);
            return;
        }
        // A fresh MAIN/LAUNCHER intent that carries only the launch intent's component; NEW_TASK
        // makes the target open in its own task rather than on top of this activity's stack.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(homeIntent.getComponent());

        activity.startActivity(intent);
        returnCallback(returnCallback, 1);
    }

    //status 0表示未安装   1表示已安装并已启动
    private void returnCallback(HybridWebView.ActionListener returnCallback, int status) {
        if (PatchProxy.proxy(new Object[]{returnCallback, new Integer(status)}, this, changeQuickRedirect, false, 1089, new Class[]{HybridWebView.ActionListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", status);
            returnCallback.call(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so it can be called without an instance. Null or empty names return false before the
     * package manager is asked, and any exception from getPackageInfo, such as the not-found case,
     * leaves packageInfo null and so yields false.
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packagename}, null, changeQuickRedirect, true, 1090, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (packagename == null || packagename.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            // 抛出找不到的异常，说明没有安装
        }
        return packageInfo != null;
    }
}
