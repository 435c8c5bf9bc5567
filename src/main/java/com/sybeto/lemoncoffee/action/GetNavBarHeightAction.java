/*
 * Reports the status bar height to the web page as statusBarHeight, under the front-end name
 * NK_GetNavBarHeightAction. Without a listener nothing is computed and nothing is sent.
 */
package com.sybeto.lemoncoffee.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

@FeAction(name = "NK_GetNavBarHeightAction")
public final class GetNavBarHeightAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener listener) {
        if (listener != null) {
            try {
                JSONObject json = new JSONObject();
                // LiveHelper supplies the height in pixels, and DensityUtil.pxToDp converts it
                // before it goes into the reply.
                json.put("statusBarHeight", DensityUtil.pxToDp(LiveHelper.getStatusBarHeight(activity)));
                listener.call(json);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.call(new JSONObject());
                }
            }
        }
    }
}
