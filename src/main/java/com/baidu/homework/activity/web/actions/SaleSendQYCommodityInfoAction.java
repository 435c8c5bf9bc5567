/*
 * Handles the page's sendQYCommodityInfo call by handing its whole JSON parameter object to the
 * custom service's updateConfig. Nothing is sent back through the callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.ICustomService;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "sendQYCommodityInfo")
public class SaleSendQYCommodityInfoAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.ActionListener callback) throws JSONException {
        // When a Robust patch is installed and supports this method, the patched code runs instead
        // and this body is skipped.
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 1132, new Class[]{
            Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parameter is forwarded unchecked, so a null object reaches updateConfig as is.
        ServiceManager.getInstance().getService(ICustomService.class).updateConfig(param);
    }
}
