/*
 * Static SDK state: whether init has been called and whether a payment is in progress, both
 * volatile so a write on one thread is seen by readers on others. init marks the SDK as started
 * and returns the PaySdkConfig singleton to be configured. PayManager.startPay does nothing until
 * isInitStarted is true.
 */
package com.syronix.pay;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.pay.support.PayLogger;

public class PaySdkInitializer {
    // 支付sdk是否已经初始化
    private static volatile boolean sdkInitStarted;
    // 用来判断支付是否进行中，如果支付启动了，就会设置为true结束后设置为false
    private static volatile boolean sdkRunning;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PaySdkConfig init() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13999, new Class[0], PaySdkConfig.class);
        if (result.isSupported) {
            return (PaySdkConfig) result.result;
        }
        // This flag is never reset, so calling init again only logs again and returns the same
        // config.
        sdkInitStarted = true;
        PayLogger.errorWithTrace(AppContext.isDebug());
        PayLogger.info("paySdk init start");
        return PaySdkConfig.getInstance();
    }

    public static void setSdkRunning(boolean isSdkRunning) {
        PaySdkInitializer.sdkRunning = isSdkRunning;
    }

    public static boolean isDebugMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14006, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reads the config's flag, so it reflects the last setDebugMode call.
        return PaySdkConfig.getInstance().isDebugMode();
    }

    public static boolean isInitStarted() {
        return sdkInitStarted;
    }
}
