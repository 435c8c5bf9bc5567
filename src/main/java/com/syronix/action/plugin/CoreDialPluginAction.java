/*
 * Opens the system dialer with the page's phone number pre-filled and sends an empty result; it
 * does not place the call. An empty number, or any failure starting the activity, ends the call
 * silently with no result.
 */
package com.syronix.action.plugin;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_dialModel;
import com.syronix.hybrid.plugin.call.PluginCall;

public class CoreDialPluginAction extends AbsPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall pluginCall, HYCore_dialModel.Param param, ResultCallback<HYCore_dialModel.Result> resultCallback) {
        if (PatchProxy.proxy(new Object[]{pluginCall, param, resultCallback}, this, changeQuickRedirect, false, 9205, new Class[]{PluginCall.class, HYCore_dialModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String phone = param.phone;
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        try {
            // Every non-digit is removed before building the tel: URI, for example "+86 10-1234"
            // becomes "tel:86101234".
            pluginCall.getActivity().startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone.replaceAll("[^\\d]", ""))));
            resultCallback.callback(new HYCore_dialModel.Result());
        } catch (Exception unused) {
        }
    }
}
