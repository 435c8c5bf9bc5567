/*
 * Bridges a web page call to a system settings screen and reports an integer result back to the
 * page. onAction keeps the page's listener in returnCallback and asks WriteSettingHelper to open
 * the page. The answer comes later, when the hosting screen routes onActivityResult here; that
 * method gets the result from WriteSettingHelper and hands it to handleResult. If opening the page
 * throws, result 0 is sent at once. onAction must run before onActivityResult, since only onAction
 * sets returnCallback.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.util.WriteSettingHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @pkg FE
 * @cls OpenWriteSettingAction
 * @action AI_gotoWriteSettings
 * @desc 打开或返回修改系统设置开关允许
 * @queryParam
 * @callbackParam {int}result
 * @sample FE.app.call('AI_gotoWriteSettings', {}, function(data){})
 */
@FeAction(name = "AI_gotoWriteSettings")
public class OpenWriteSettingAction extends WebAction {
    /**
     * When PatchProxy reports a call as supported through this field, that call has already been
     * handled and the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private HybridWebView.ActionListener returnCallback;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16230, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before opening the page because the reply is sent from onActivityResult, not from
        // this call.
        returnCallback = actionListener;
        try {
            WriteSettingHelper.openPage(activity);
        } catch (Exception e) {
            e.printStackTrace();
            // Answers 0 right away so the page is not left waiting when the settings screen cannot
            // be opened.
            handleResult(0, actionListener);
        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView hybridWebView, int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, hybridWebView, new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 16231, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, hybridWebView, requestCode, resultCode, intent);
        // Every request code is passed to WriteSettingHelper, and whatever it returns is reported
        // through the listener saved by onAction.
        handleResult(WriteSettingHelper.onActivityResult(activity, requestCode), returnCallback);
    }

    private void handleResult(int result, HybridWebView.ActionListener actionListener) {
        if (PatchProxy.proxy(new Object[]{new Integer(result), actionListener}, this, changeQuickRedirect, false, 16232, new Class[]{Integer.TYPE, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wraps the code in an object with the single key "result"; a JSONException from put is
        // only printed, and the listener is still called with the object.
        JSONObject data = new JSONObject();
        try {
            data.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        actionListener.call(data);
    }
}
