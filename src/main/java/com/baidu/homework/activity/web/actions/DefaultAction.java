/*
 * Fallback action that answers any call with callResult set to false, so the page gets a negative
 * reply. When no callback is given it does nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兜底action
 */
public class DefaultAction extends WebAction{

    @Override
    public void onAction(Activity activity, JSONObject inputParams, HybridWebView.ActionListener callback) throws JSONException {
        if (callback != null) {
            JSONObject result = new JSONObject();
            result.put("callResult", false);
            callback.call(result);
        }
    }
}
