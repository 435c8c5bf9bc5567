/*
 * Opens the "url" parameter through ScreenInstallHelper with the current activity. It then replies
 * to the page with an empty JSON object right away, without reporting whether opening succeeded.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ScreenInstallHelper;
import com.syronix.action.base.HybridWebAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Deprecated
 * 用浏览器打开链接
 * 参数示例：
 * {
 * "url":"xxxxxxxx"
 * }
 */
@Deprecated
public class CoreOpenBrowserAction extends HybridWebAction {

    private static final String URL = "url";

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener actionListener) throws JSONException {
        // A missing "url" key is passed on as an empty string.
        ScreenInstallHelper.openUrl(params.optString(URL), activity);
        actionListener.call("{}");
    }
}
