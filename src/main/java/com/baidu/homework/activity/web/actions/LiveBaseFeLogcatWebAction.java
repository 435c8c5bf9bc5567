/*
 * Writes whatever JSON the page sends to the app's error log through LogcatHelper, with a fixed
 * prefix, or logs a fixed empty-message line when params is null; it never replies to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description [前端log输出, 淘汰了]
 */
@FeAction(name = "feLogcat")
@Deprecated
public class LiveBaseFeLogcatWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, actionListener}, this, changeQuickRedirect, false, 1050, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // params.toString() gives compact JSON text, so nested objects end up on one log line.
        if (params != null) {
            LogcatHelper.logError("FE 日志信息：【 " + params.toString() + " 】 ");
        } else {
            LogcatHelper.logError("FE 日志信息：为空.... ");
        }

    }
}
