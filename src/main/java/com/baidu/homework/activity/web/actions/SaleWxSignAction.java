/*
 * Opens a signing page inside the WeChat app for the page's saleWxSign call. onAction reads the
 * URL from the parameters and builds an OpenWebview request. It sends the request through a WeChat
 * API handle created with the app's WeChat id. Problems reach the page as a JSON status code,
 * while a sent request gets no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.helper.LiveKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "saleWxSign")
@Deprecated
public class SaleWxSignAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String INPUT_PAY_URL = "saleSignUrl";
    /**
     * Status codes the page receives in the status field. onAction sends 1 when WeChat is missing
     * and 3 when param is null.
     */
    private static final int STATUS_IS_NOT_UNSTALL = 1;
    private static final int STATUS_PARAMS_ERROR = 3;
    private static final int STATUS_WX_OLD = 2;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.ActionListener callback) throws JSONException {
        // Robust patch guard: a patch that supports this method runs in its place and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 1133, new Class[]{
            Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (param == null) {
            callback.call(new JSONObject().put("status", STATUS_PARAMS_ERROR));
            return;
        }
        // optString yields an empty string when saleSignUrl is absent, and that empty URL is still
        // sent.
        String signUrl = param.optString(INPUT_PAY_URL);
        // Opens the signing page inside WeChat
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = signUrl;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, LiveKeys.wxAppId);
        if (!api.isWXAppInstalled()) {
            // The literal 1 has the same value as STATUS_IS_NOT_UNSTALL.
            callback.call(new JSONObject().put("status", 1));
        } else {
            api.sendReq(req);
        }
    }
}
