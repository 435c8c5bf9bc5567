/*
 * Bridge action AI_checkPermission reports to the web page whether one Android permission, given
 * as a string under android_permission, is granted. If it is not granted, it also reports whether
 * the system wants a rationale shown. The action answers once through actionListener with a single
 * numeric result code.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.permission.PermissionCheck;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "AI_checkPermission")
public class CheckPermissionAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16218, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // optString yields an empty string when the key is missing, so a missing key and an empty
        // value both lead to result 2.
        String androidPermission = jsonObject.optString("android_permission");
        JSONObject data = new JSONObject();
        /**
         * "android_permission":[string] 权限标识
         * result number 权限状态
         * 0 未授权且无需展示申请说明
         * 1 已授权
         * 2 未传权限标识
         * 3 未授权且需要展示申请说明
         */
        if (TextUtils.isEmpty(androidPermission)) {
            data.put("result", 2);
        } else {
            // The grant check has to come first because shouldShowRequestPermissionRationale is
            // also false for a granted permission, so that call alone could not tell 1 from 0.
            if (PermissionCheck.hasPermissions(activity, androidPermission)) { //已经授权
                data.put("result", 1);
            } else {
                boolean shouldPermiss = ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermission);
                if (shouldPermiss) {
                    data.put("result", 3);
                } else {
                    data.put("result", 0);
                }
            }
        }
        actionListener.call(data);
    }
}
