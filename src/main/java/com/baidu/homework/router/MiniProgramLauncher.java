/*
 * Opens a WeChat mini program through the OpenSDK. The public entry forwards to a private helper
 * that builds a WXLaunchMiniProgram.Req from the launch bean, sends it through the given IWXAPI
 * and reports the outcome to the callback. Both methods first offer the call to PatchProxy and
 * skip their bodies when it reports support.
 */
package com.baidu.homework.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.syronix.export.WxAppletCallback;
import com.syronix.export.WxAppletLaunchBean;

/**
 * 封装微信小程序跳转
 */
public final class MiniProgramLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 跳转到微信小程序
     *
     * @param api 微信 IWXAPI 实例
     * @param bean 小程序跳转参数
     * @param callback 跳转结果回调
     */
    public static final void launchMiniProgram(
            IWXAPI api,
            WxAppletLaunchBean bean,
            WxAppletCallback callback
    ) {
        if (PatchProxy.proxy(new Object[]{api, bean, callback}, null, changeQuickRedirect, true, 8497, new Class[]{IWXAPI.class, WxAppletLaunchBean.class, WxAppletCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        sendLaunchRequest(api, bean, callback);
    }

    /**
     * 发送 WXLaunchMiniProgram.Req 请求
     */
    private static final void sendLaunchRequest(IWXAPI api, WxAppletLaunchBean bean, WxAppletCallback callback) {
        if (PatchProxy.proxy(new Object[]{api, bean, callback}, null, changeQuickRedirect, true, 8496, new Class[]{IWXAPI.class, WxAppletLaunchBean.class, WxAppletCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The current time in milliseconds, as text, tags the request's transaction; two requests
        // in the same millisecond share it.
        String transactionId = System.currentTimeMillis() + "";

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = bean.getUserName();
        req.path = bean.getPath();
        req.miniprogramType = bean.getMiniprogramType();
        req.transaction = transactionId;

        try {
            // onSuccess reflects only sendReq returning true. A false return and a thrown
            // exception are both reported with the same code, -3.
            boolean sendSuccess = api.sendReq(req);
            if (sendSuccess) {
                callback.onSuccess();
            } else {
                callback.onError(-3, "unknown error");
            }
        } catch (Exception e) {
            callback.onError(-3, "Exception: " + e.getMessage());
        }
    }
}
