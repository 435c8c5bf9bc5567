/*
 * Closes the hosting activity by finishing it; the parameters are ignored and nothing is sent to
 * the callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONObject;

public class ExitWebAction extends WebAction {

    @Override
    public void onAction(Activity context, JSONObject jsonObject, HybridWebView.ActionListener callback) {
        context.finish();
    }
}
