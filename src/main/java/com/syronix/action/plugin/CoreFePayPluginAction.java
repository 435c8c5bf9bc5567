/*
 * Bridges the core_FIRE hybrid call to the payment service that the HybridManager router supplies.
 * onPluginAction checks the parameters, builds a FePayBean through createFePayBean, starts payment
 * and relays the service's callback as a Result with status and errstr. The service reference is
 * kept in a field so that onActivityResult can forward activity results to it afterwards. Before
 * any call that field is null and forwarding is skipped.
 */
package com.syronix.action.plugin;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.model.HYCore_FIREModel;
import com.syronix.export.FePayBean;
import com.syronix.export.FePayCallback;
import com.syronix.export.FePayService;
import com.syronix.export.HybridManager;
import com.syronix.hybrid.plugin.call.PluginCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * FePay 插件 (core_FIRE)
 */
public class CoreFePayPluginAction extends AbsPluginAction<HYCore_FIREModel.Param, HYCore_FIREModel.Result> {

    private static final String INPUT_PAY_CHANNEL = "channel";
    private static final String INPUT_PAY_INFO = "info";
    private static final String INPUT_PAY_SOURCE = "source";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reassigned on every onPluginAction call, so onActivityResult forwards to whichever service
     * the latest call fetched.
     */
    private FePayService iFePay = null;

    @Override
    public void onPluginAction(PluginCall call, HYCore_FIREModel.Param param, ResultCallback<HYCore_FIREModel.Result> responseCall) {
        if (PatchProxy.proxy(new Object[]{call, param, responseCall}, this, changeQuickRedirect, false, 9214, new Class[]{PluginCall.class, HYCore_FIREModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing service reports the action as not found instead of sending a Result.
        iFePay = HybridManager.getInstance().getRouter().getFePayService();
        if (iFePay == null) {
            call.onActionNotFound();
            return;
        }

        if (null != param && param.info != null) {
           FePayBean fePayBean;
            try {
                 fePayBean = createFePayBean(param);
            } catch (IllegalArgumentException e3) {
                HYCore_FIREModel.Result result = new HYCore_FIREModel.Result();
                result.status = 6L;
                result.errstr = e3.getMessage();
                responseCall.callback(result);
                return;
            }

            Activity activity = call.getActivity();
            iFePay.pay(activity, fePayBean, new FePayCallback() {

                @Override
                public void fePayCallback(final int error, final String msg) {
                    // Same patch hook, keyed to the anonymous callback; when it applies, the
                    // Result is not sent from here.
                    if(PatchProxy.proxy(new Object[]{error, msg}, this, changeQuickRedirect, false, 9217, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
                    {
                        return;
                    }
                    HYCore_FIREModel.Result result = new HYCore_FIREModel.Result();
                    // The service's error code is passed through unchanged as the status.
                    result.status = (long) error;
                    result.errstr = msg;
                    responseCall.callback(result);
                }

            });
        } else {
            // A null param or a null info yields status 5 with "params null".
            HYCore_FIREModel.Result result = new HYCore_FIREModel.Result();
            result.status = 5L;
            result.errstr = "params null";
            responseCall.callback(result);
        }
    }

    /**
     * Builds the payment bean by casting channel and source to int. info must be a String, which
     * is used as-is, or a Map, which is serialized to JSON text; a map with key a and value 1
     * becomes {"a":1}. Any other type throws. The method is static, so its patch hook passes null
     * as the target.
     */
    static FePayBean createFePayBean(HYCore_FIREModel.Param param) throws IllegalArgumentException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 9215, new Class[]{HYCore_FIREModel.Param.class}, FePayBean.class);
        if (proxyResult.isSupported) {
            return (FePayBean) proxyResult.result;
        }
        FePayBean fePayBean = new FePayBean();
        fePayBean.setPayChannel((int) param.channel);
        if (param.info instanceof String) {
            fePayBean.setPayInfo((String) param.info);
        } else if (param.info instanceof Map) {
            Map mapInfo = (Map) param.info;
            JSONObject payInfoJSONObj = new JSONObject(mapInfo);
            fePayBean.setPayInfo(payInfoJSONObj.toString());
        } else {
            throw new IllegalArgumentException("params error");
        }
        fePayBean.setPaySource((int) param.source);
        return fePayBean;
    }

    @Override
    public void onActivityResult(Activity fromAct, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{fromAct, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9216, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass handling runs first, then the stored service gets the result if one was
        // fetched.
        super.onActivityResult(fromAct, webView, requestCode, resultCode, data);
        if (null != iFePay) {
            iFePay.onActivityResult(fromAct, requestCode, resultCode, data);
        }
    }
}
