/*
 * Process-wide payment SDK settings held in one lazily created instance and configured through a
 * fluent chain. PaySdkInitializer.init returns this instance; the caller chains the enable and
 * setDebugMode methods and finishes with build. PayManager later reads the package-private
 * is...Supported checks when dispatching, and PaySdkInitializer reads isDebugMode.
 */
package com.syronix.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.pay.support.PayLogger;

public class PaySdkConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read through PaySdkInitializer.isDebugMode, which PayManager.startPay uses to log a warning;
     * unlike the support flags, setDebugMode can turn it off again.
     */
    private boolean debugMode = false;

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private boolean sdkReady = false;
    // 是否支持支付宝支付
    private boolean aliSupport = false;
    // 是否支持QQ支付
    private boolean qqSupport = false;
    // 是否支持微信支付
    private boolean weixinSupport = false;
    // 是否支持京东支付
    private boolean jdSupport = false;

    private String extraInfo = "";

    private PaySdkConfig() {
    }

    public static PaySdkConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Package-private, so only classes in this package, such as PayManager and PaySdkInitializer,
     * read the flags, while outside callers can only set them.
     */
    boolean isDebugMode() {
        return debugMode;
    }

    boolean isAliSupported() {
        return aliSupport;
    }

    boolean isJdSupported() {
        return jdSupport;
    }

    boolean isQqSupported() {
        return qqSupport;
    }

    boolean isWeixinSupported() {
        return weixinSupport;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public static class InstanceHolder {
        static PaySdkConfig instance = new PaySdkConfig();
    }

    /**
     * Returns the same instance so calls chain, as in
     * PaySdkInitializer.init().enableWeixinSupport().enableAliSupport().build(); calling it twice
     * changes nothing.
     */
    public PaySdkConfig enableWeixinSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14007, new Class[0], PaySdkConfig.class);
        if (result.isSupported) {
            return (PaySdkConfig) result.result;
        }
        PayLogger.info("paySdk addWeiXinSupport");
        weixinSupport = true;
        return PaySdkConfig.this;
    }

    public PaySdkConfig enableAliSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14008, new Class[0], PaySdkConfig.class);
        if (result.isSupported) {
            return (PaySdkConfig) result.result;
        }
        PayLogger.info("paySdk addAliSupport");
        aliSupport = true;
        return PaySdkConfig.this;
    }

    public PaySdkConfig setDebugMode(boolean debugMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(debugMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14011, new Class[]{Boolean.TYPE}, PaySdkConfig.class);
        if (result.isSupported) {
            return (PaySdkConfig) result.result;
        }
        PayLogger.info(debugMode ? "开启测试模式" : " 关闭测试");
        this.debugMode = debugMode;
        return PaySdkConfig.this;
    }

    /**
     * Hands the running flag on to PaySdkInitializer; returns this for chaining.
     */
    public PaySdkConfig setSdkRunning(boolean sdkRunning) {
        PaySdkInitializer.setSdkRunning(sdkRunning);
        return PaySdkConfig.this;
    }

    /**
     * Ends the chained configuration. Only logs; it does not set or check any state.
     */
    public void build() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14012, new Class[0], Void.TYPE).isSupported) {
            PayLogger.info("paySdk init end");
        }
    }
}
