/*
 * Handles liveOpenWebPage by logging the parameters and passing the string under "data" to the H5
 * plugin controller of the hosting activity. The controller comes from getH5Controller for a
 * LiveBaseActivity or from getPluginController for a LiveCacheHybridActivity. For any other
 * activity, or when params or the controller is null, nothing is shown.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.plugin.H5PluginController;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开H5页面通知
 */
@FeAction(name = "liveOpenWebPage")
public class LiveOpenWebPageAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity mActivity, JSONObject params, HybridWebView.ActionListener listener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{mActivity, params, listener}, this, changeQuickRedirect, false, 1076, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params != null) {
            LogcatHelper.logWithThread("CacheHybridWebView.load 打开 LiveOpenWebPageAction [ params: " + params + " ] ");

            H5PluginController h5Controller = null;
            // LiveBaseActivity is tested first, so an activity that is both types uses
            // getH5Controller.
            if (mActivity instanceof LiveBaseActivity) {
                h5Controller = ((LiveBaseActivity) mActivity).getH5Controller();
            } else if (mActivity instanceof LiveCacheHybridActivity) {
                h5Controller = ((LiveCacheHybridActivity) mActivity).getPluginController();
            }

            if (h5Controller != null) {
                // optString gives empty text when "data" is absent, and that empty text is still
                // passed to the controller.
                h5Controller.showByWholeConstructor(params.optString("data"));
            }
        }
    }
}
