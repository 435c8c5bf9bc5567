/*
 * Switches the system brightness mode on request from a web page and replies with a single result
 * code. The mode comes from the "mode" key, and SystemSettings.setMode applies it. A true or false
 * return becomes 1 or 0, while any exception it throws becomes -1.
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

/**
 * @pkg FE
 * @cls SetBrightnessModeAction
 * @action AI_changeBrightnessMode
 * @desc 设置状态栏同时改变app亮度模式
 * @queryParam {int}mode 0 手动 1自动
 * @callbackParam {int}result 1成功 0失败 -1 无权限
 * @sample FE.app.call('AI_changeBrightnessMode', {}, function(data){})
 */
@FeAction(name = "AI_changeBrightnessMode")
public class SetBrightnessModeAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16243, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without a mode key the current system mode is used, so the call rewrites the existing
        // mode; the value is not range-checked here.
        int mode = jsonObject.optInt("mode", SystemSettings.getMode(activity));

        JSONObject data = new JSONObject();
        try {
            data.put("result", SystemSettings.setMode(activity, mode) ? 1 : 0);
        } catch (Exception e) {
            // Catches any exception from setMode, and the page receives it as -1.
            data.put("result", -1);
        }

        actionListener.call(data);
    }
}
