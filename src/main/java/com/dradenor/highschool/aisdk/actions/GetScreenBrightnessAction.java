/*
 * Bridge action AI_GetScreenBrightness ignores its input and returns the float from
 * AppSettings.getBrightness for the activity under value.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.util.settings.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "AI_GetScreenBrightness")
public class GetScreenBrightnessAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16225, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        float brightness = AppSettings.getBrightness(activity);
        JSONObject data = new JSONObject();
        // put has no float overload, so the value widens to double and can pick up extra digits:
        // 0.1f is sent as 0.10000000149011612. NaN or infinity makes put throw JSONException.
        data.put("value", brightness);
        actionListener.call(data);
    }
}
