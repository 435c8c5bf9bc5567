/*
 * Bridge action AI_getBrightnessMode ignores its JSON input and returns, unchanged under result,
 * whatever SystemSettings.getMode reports for the activity.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.util.settings.SystemSettings;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "AI_getBrightnessMode")
public class GetBrightnessModeAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16223, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject jsonresult = new JSONObject();
        // getMode's value is passed straight through, so the page sees the helper's own codes, and
        // any change to those codes changes this bridge's reply.
        jsonresult.put("result", SystemSettings.getMode(activity));
        actionListener.call(jsonresult);
    }
}
