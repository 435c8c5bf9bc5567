/*
 * Bridge action AI_checkWriteSettingsState ignores its JSON input and tells the page, as result 1
 * or 0, whether WriteSettingHelper.canWrite is true for this activity.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.util.WriteSettingHelper;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "AI_checkWriteSettingsState")
public class CheckWriteSettingAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16220, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject data = new JSONObject();
        boolean isSupport = WriteSettingHelper.canWrite(activity);
        // The boolean is sent as a number rather than a JSON boolean, in line with the numeric
        // result codes the sibling actions return.
        data.put("result", isSupport ? 1 : 0);
        actionListener.call(data);
    }
}
