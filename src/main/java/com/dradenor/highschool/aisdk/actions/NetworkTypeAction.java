/*
 * Bridge action AI_NetworkType returns the network type from NetStateChecker and whether a Wi-Fi
 * proxy is set.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.util.NetStateChecker;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "AI_NetworkType")
public class NetworkTypeAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16227, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        /**
         * 获取网络类型
         * @params null
         *
         * @return {
         *     "networkType":[int] 网络类型,获取异常时为 -2
         *     "isWifiProxy": [boolean] true or false 表示是否存在wifi代理
         * }
         * */
        JSONObject data = new JSONObject();
        // Only the type lookup is guarded: any exception there is logged and replaced by -2, so
        // the page still gets a reply.
        try {
            int type = NetStateChecker.getNetworkType(activity);
            data.put("networkType", type);
        } catch (Exception e) {
            e.printStackTrace();
            data.put("networkType", -2);
        }
        // This call sits outside the try, so an exception from it ends the action without
        // actionListener being called.
        boolean isWifiProxy = NetStateChecker.isWifiProxy();
        data.put("isWifiProxy", isWifiProxy);

        // When the reply is sent it carries both networkType and isWifiProxy.
        actionListener.call(data);
    }
}
