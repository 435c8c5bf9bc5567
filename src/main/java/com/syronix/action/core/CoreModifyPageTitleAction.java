/*
 * Handles a web page's request to change the native title by reading a "title" string and passing
 * it to the hosting page; it never replies through the action listener.
 */
package com.syronix.action.core;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.page.HybridPage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改标题
 *
 * Params Example
 * ------------
 * {
 *     "title": "标题栏",
 * }
 */
public class CoreModifyPageTitleAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener actionListener) throws JSONException {

        // optString yields an empty string for a missing key, which the emptiness check then
        // ignores.
        String title = params.optString("title");
        if (!TextUtils.isEmpty(title) && activity instanceof HybridPage) {
            ((HybridPage) activity).setTitle(title);
        }
    }
}
