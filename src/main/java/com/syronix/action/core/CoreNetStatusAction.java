/*
 * Answers the web page with the device network state as {"status": n} and logs that JSON before
 * replying. Status 0 means no connection. Network types 1 to 4 from NetworkUtils are passed
 * through unchanged, and every other type becomes 5.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.syronix.action.base.HybridWebAction;
import com.syronix.hybrid.util.HybridLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Deprecated
 * 获取网络状态
 */
@Deprecated
public class CoreNetStatusAction extends HybridWebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener actionListener) throws JSONException {

        // Stays 0 when isNetworkConnected is false, and in that case the type query is skipped.
        int type = 0;
        if (NetworkUtils.isNetworkConnected()) {

            switch (NetworkUtils.getNetworkType()) {
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
                    break;
                case 4:
                    type = 4;
                    break;
                // For example, a connected network reporting type 7 is sent to the page as 5.
                default:
                    type = 5;
                    break;
            }
        }
        JSONObject statusJson = new JSONObject();
        statusJson.put("status", type);
        HybridLogUtils.e("status: " + statusJson.toString());
        actionListener.call(statusJson);
    }
}
