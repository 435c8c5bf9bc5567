/*
 * Replies to the page with {"isLogin":true} or {"isLogin":false}, taken from LoginUtils.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 是否登录
 */
public class IsLoginWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener callbackListener) {
        try {
            // Concatenating a boolean yields true or false, so the text is valid JSON; if parsing
            // failed anyway, the listener would not be called.
            callbackListener.call(new JSONObject("{\"isLogin\":" + LoginUtils.getInstance().isLogin() + "}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
