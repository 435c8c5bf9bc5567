/*
 * Handles reLoginDialog by handing the activity, the raw parameters and the listener unchanged to
 * the ReLoginService found through ServiceLoader. No parameter checks happen here, so any dialog
 * content and any reply to the page depend on that service.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.login.ReLoginService;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "reLoginDialog")
public class LiveReLoginDialogWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity mActivity, JSONObject params, HybridWebView.ActionListener listener)throws JSONException {
        if (PatchProxy.proxy(new Object[]{mActivity, params, listener}, this, changeQuickRedirect, false, 1078, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ServiceLoader.getService(ReLoginService.class).showReLoginDialog(mActivity, params, listener);
    }

}
