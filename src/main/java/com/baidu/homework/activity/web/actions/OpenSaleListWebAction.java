/*
 * Handles the web page's "openSalelist" request by opening the student order-list page in the
 * in-app web view. The configuration service turns the relative path into a full address, common
 * parameters are appended, and LiveUtils.openWebUrl opens the result. The page's parameters and
 * callback are not read.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.helper.LiveUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.config.ConfigProvider;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "openSalelist")
@Deprecated
public class OpenSaleListWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener returnCallback) throws JSONException {
        // When a patch installed in changeQuickRedirect takes over this call, the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 1108, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        LiveUtils.openWebUrl(activity, LiveCommonManager.appendCommonParams(ServiceLoader.getService(ConfigProvider.class).resolveUrl("/course/student/orderList")));
    }
}
