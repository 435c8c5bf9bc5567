/*
 * Bridge action AI_gotoAppSettings opens the app's settings page through PermissionCheck. It tells
 * the page whether the launch call went through: 1 for yes, 0 when it threw.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.permission.PermissionCheck;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "AI_gotoAppSettings")
public class OpenAppSettingAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code handed to launchSettingPage along with the launch.
     */
    public static final int REQUEST_CODE = 10001;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16228, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // 跳转到设置页面
            PermissionCheck.launchSettingPage(activity, REQUEST_CODE);
            // Result 1 means only that the launch call returned without throwing; it says nothing
            // about what the user changes on the settings page.
            handleResult(1, actionListener);
        } catch (Exception e) {
            e.printStackTrace();
            handleResult(0, actionListener);
        }
    }

    /**
     * Builds the reply and calls the listener once, even if put fails; in that case the page
     * receives an object without result.
     */
    private void handleResult(int result, HybridWebView.ActionListener actionListener) {
        if (PatchProxy.proxy(new Object[]{result, actionListener}, this, changeQuickRedirect, false, 16229, new Class[]{Integer.TYPE, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject res = new JSONObject();
        try {
            res.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        actionListener.call(res);
    }
}
