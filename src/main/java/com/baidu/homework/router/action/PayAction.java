/*
 * Bridges the shared payment interface to PayManager. Creating a PayAction enables the Weixin and
 * Ali channels in the PaySdkConfig singleton. pay then hands the bean's pay info, channel and
 * source to PayManager.startPay and relays each status back. Payments that finish through an
 * activity result need the page to forward that result to onActivityResult.
 */
package com.baidu.homework.router.action;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.FePayBean;
import com.syronix.export.FePayCallback;
import com.syronix.export.FePayService;
import com.syronix.pay.PayManager;
import com.syronix.pay.PaySdkConfig;
import com.syronix.pay.api.PayStatusCallback;
import com.syronix.projectc.flutter.FlutterLogger;

public class PayAction implements FePayService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs on every construction; because the config is a singleton, each new instance enables the
     * same two channels again.
     */
    public PayAction() {
        PaySdkConfig.getInstance().enableWeixinSupport();
        PaySdkConfig.getInstance().enableAliSupport();
    }

    @Override
    public void pay(Activity activity, FePayBean bean, final FePayCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, bean, callback}, this, changeQuickRedirect, false, 8580, new Class[]{Activity.class, FePayBean.class, FePayCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null activity or bean ends the call silently, so the callback never fires.
        if (activity != null) {
            if (bean != null) {
                PayManager.getInstance().startPay(activity, bean.getPayInfo(), bean.getPayChannel(), bean.getPaySource(), new PayStatusCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void payStatus(int status, int payChannel, String result) {
                        if (PatchProxy.proxy(new Object[]{new Integer(status), new Integer(payChannel), result}, this, changeQuickRedirect, false, 8581, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        FlutterLogger.logInfo("FlutterPayRequestAction", "status:" + status + ",payChannel:" + payChannel + ",result:" + result);
                        callback.fePayCallback(status, result);
                    }
                });
            }
        }
    }

    /**
     * The page's activity results for the payments that answer through them, JD Pay (request code
     * 100) and Alipay signing (1008), go to PayManager, which answers through PayStatusCallback.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored.
        if (requestCode == 100) {
            PayManager.getInstance().onJdPayResult(resultCode, data);
        } else if (requestCode == 1008) {
            PayManager.getInstance().onAlipayContractResult(resultCode);
        }
    }

}
