/*
 * Bridge action AI_getHighSchoolAISdkVersionAction ignores its input and returns the SDK's build
 * version code and name taken from its BuildConfig.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "AI_getHighSchoolAISdkVersionAction")
public class GetHighSchoolAISdkVersionAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16224, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // 返回 ai sdk 的版本号
        JSONObject data = new JSONObject();
        // Both fields are compile-time constants, so javac copies their values (6 and "0.0.3-rc01"
        // in the shown BuildConfig) into this class. A change in BuildConfig only shows up after
        // this class is recompiled.
        data.put("versionCode", BuildConfig.VERSION_CODE);
        data.put("versionName", BuildConfig.VERSION_NAME);
        actionListener.call(data);
    }
}
