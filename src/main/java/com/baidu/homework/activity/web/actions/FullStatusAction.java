/*
 * Shows or hides the status bar of the hosting activity according to the status parameter. It does
 * this by switching the window between the force-not-fullscreen and fullscreen flags. Only the
 * value 1 shows the bar; any other non-empty value hides it, and a missing or empty value changes
 * nothing. The callback is never called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "fullstatus")
public class FullStatusAction extends WebAction {

    public String STATUS = "status";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener callback) throws JSONException {
        // A null activity or a null JSON object ends the call silently.
        if (activity == null)
            return ;
        if (jsonObject == null)
            return;
        // Any exception is swallowed without logging, and the page is not told.
        try {
            String status = jsonObject.optString(STATUS, "");
            if (!TextUtils.isEmpty(status)) {
                if ("1".equals(status)) {
                    //显示状态栏
                    setSystemUIVisible(activity, true);
                } else {
                    //隐藏状态栏
                    setSystemUIVisible(activity, false);
                }
            }

        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityResult(Activity context, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        // Only defers to the superclass and adds nothing of its own.
        super.onActivityResult(context, webView, requestCode, resultCode, data);
    }

    // 显示或隐藏状态栏
    private void setSystemUIVisible(Activity activity, boolean show) {
        if (show) {
            // Each branch clears the opposite flag before setting its own, so the two flags are
            // never set together.
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        } else {
            int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().setFlags(flag, flag);
        }
    }
}
