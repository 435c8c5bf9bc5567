/*
 * Starts a payment from Flutter. The request's type picks the payment channel, and its params
 * string goes to PayManager unchanged. The later PayStatusCallback turns the outcome into the JSON
 * reply. Because the reply comes from that callback rather than from onAction, Flutter waits for
 * the whole payment flow.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.pay.PayManager;
import com.syronix.pay.PaySdkConfig;
import com.syronix.pay.api.PayStatusCallback;
import com.syronix.pay.pay.PaySource;
import com.syronix.projectc.flutter.FlutterLogger;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */

public class PayRequestAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, final ActionResult returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, returnCallback}, this, changeQuickRedirect, false, 14497, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        FlutterLogger.logInfo("FlutterPayRequestAction", jsonObject + "");
        super.onAction(activity, jsonObject, returnCallback);
        // Without an activity or a request, no payment starts and no reply is ever sent.
        if (activity != null && jsonObject != null) {
            // optString gives "" for a missing key, so the switch never sees null and falls
            // through to the default.
            String type = jsonObject.optString("type");
            String params = jsonObject.optString("params");
            // 支付类型：2 微信，1 支付宝（默认）
            final int payType;
            // Only "wx" and "ali" enable SDK support. Any other type, including an empty one, uses
            // payType 1 without enabling anything here.
            switch (type) {
                case "wx":
                    PaySdkConfig.getInstance().enableWeixinSupport();
                    payType = 2;
                    break;
                case "ali":
                    PaySdkConfig.getInstance().enableAliSupport();
                    payType = 1;
                    break;
                default:
                    payType = 1;
                    break;
            }

            // The PAY_DEFAULT position is passed as the pay source for every payment started from
            // Flutter.
            PayManager.getInstance().startPay(activity, params, payType, PaySource.PAY_DEFAULT.getPos(), new PayStatusCallback() {
                @Override
                public void payStatus(int status, int payChannel, String data) {
                    if (PatchProxy.proxy(new Object[]{new Integer(status), new Integer(payChannel), data}, this, changeQuickRedirect, false, 14498, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    FlutterLogger.logInfo("FlutterPayRequestAction", "status:" + status + ",payChannel:" + payChannel + ",result:" + data);
                    JSONObject result = new JSONObject();
                    try {
                        // Example: status 0 with data "ok" gives
                        // {"errNo":0,"errstr":"ok","data":{}}. The status is forwarded as it is,
                        // and a null data drops errstr.
                        result.put("errNo", status);
                        result.put("errstr", data);
                        result.put("data", new JSONObject());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // One reply is sent for each payStatus call.
                    returnCallback.onResult(result.toString());
                }
            });
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
