/*
 * Opens the phone dialer with a number supplied by a web page. onAction reads "phoneNumber" and
 * starts an ACTION_DIAL intent with a tel: URI, so the user still has to press call. No reply is
 * sent to the page's callback, and onActivityResult only passes through to the superclass.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拨打销售电话webAction
 *
 * 4. 拨打销售电话：
 * Action：saleCallPhone
 * inputParam：{"phoneNumber":“12315”}
 * outputParam：{}
 * 备注：直接唤起拨号界面
 */

@FeAction(name = "saleCallPhone")
public class SaleCallPhoneAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity context, JSONObject params, HybridWebView.ActionListener callback) throws JSONException {
        // A null activity or a null parameter object ends the call quietly instead of throwing.
        if (PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 1124, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported || context == null || params == null) {
            return;
        }
        // getString throws JSONException if phoneNumber is missing. The number is not checked, so
        // "12315" becomes "tel:12315".
        String pnum = params.getString("phoneNumber");
        // Failures to start the dialer, such as no app handling ACTION_DIAL, are printed and
        // swallowed.
        try {
            context.startActivity(new Intent("android.intent.action.DIAL", Uri
                    .parse("tel:" + pnum)));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1125, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
    }
}
