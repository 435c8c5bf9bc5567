/*
 * Singleton that starts a payment on one of several channels and routes the outcome to one
 * caller-supplied PayStatusCallback. startPay checks that the SDK was initialised, stores the
 * callback and channel, marks the SDK as running and hands the request to PayDispatcher together
 * with a PayMessageHandler bound to this instance. Platform results come in through the
 * on...Response and on...Result methods, which clear the running flag and pass the raw data to
 * PayDispatcher. The decoded outcome arrives through onPayResult, which calls the callback and
 * then clears the callback and channel, so one payment is tracked at a time.
 */
package com.syronix.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.syronix.pay.api.PayStatusCallback;
import com.syronix.pay.pay.PayDispatcher;
import com.syronix.pay.pay.PayMessageHandler;
import com.syronix.pay.pay.PayResultListener;
import com.syronix.pay.pay.PayResultStatus;
import com.syronix.pay.pay.PaySource;
import com.syronix.pay.support.PayLogReporter;
import com.syronix.pay.support.PayLogger;

import java.lang.ref.WeakReference;

public class PayManager implements PayResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Callback for the payment in progress; startPay sets it and resetPayState clears it after one
     * result.
     */
    private PayStatusCallback payResultCallback;

    /**
     * Handler passed to every PayDispatcher start call, built around a WeakReference to this
     * manager.
     */
    private Handler payHandler;
    // 当前支付渠道
    private int payChannel = -1;

    /**
     * Runs once, when InstanceHolder is first used; registering as the dispatcher's result
     * listener here means results reach onPayResult without any per-payment registration.
     */
    private PayManager() {
        this.payHandler = new PayMessageHandler(new WeakReference<>(this));
        PayDispatcher.getInstance().setPayResultListener(this);
    }

    public static PayManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Its static field is created on first use of the class, which getInstance triggers, and class
     * initialisation makes that creation happen once even across threads.
     */
    public static class InstanceHolder {
        static PayManager instance = new PayManager();
    }

    /**
     * A null argument is ignored and leaves the stored callback as it is, which after a completed
     * payment is null.
     */
    public void setPayResultCallback(PayStatusCallback payResultCallback) {
        if (payResultCallback != null) {
            this.payResultCallback = payResultCallback;
        }
    }

    /**
     * Delivers status.getPos() as the status code and status.getText() as the message, then
     * resets, so a second result for the same payment finds no callback and is only logged.
     */
    @Override
    public void onPayResult(PayResultStatus status, int payChannel) {
        // If a patch handles this call, the body is skipped, so neither the callback nor the reset
        // happens.
        if (PatchProxy.proxy(new Object[]{status, new Integer(payChannel)}, this, changeQuickRedirect, false, 14013, new Class[]{PayResultStatus.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (payResultCallback != null) {
            PayLogger.info("支付结果 result [ " + status.getText() + " ]  status [ " + status.getPos() + " ]");
            payResultCallback.payStatus(status.getPos(), payChannel, status.getText());
        } else {
            PayLogger.info("支付结果 result [ " + status.getText() + " ]  status [ " + status.getPos() + " ] ,but payResultCallback is null");
        }

        // The reset runs whether or not a callback was set, returning payChannel to -1 so the
        // contract-result methods below ignore later calls.
        resetPayState();
    }

    private void resetPayState() {
        this.payResultCallback = null;
        payChannel = -1;
    }

    /**
     * 开始支付
     *
     * @param payInfo       支付参数
     * @param payChannel    支付渠道
     * @param paySourceCode 支付来源
     */
    public void startPay(Activity activity, String payInfo, int payChannel, int paySourceCode, PayStatusCallback payState) {
        if (PatchProxy.proxy(new Object[]{activity, payInfo, new Integer(payChannel), new Integer(paySourceCode), payState}, this, changeQuickRedirect, false, 14014, new Class[]{Activity.class, String.class, Integer.TYPE, Integer.TYPE, PayStatusCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with isSinglePayPage false; only the JD pay and Alipay signing branches read
        // that flag.
        startPay(activity, payInfo, payChannel, paySourceCode, payState, false);
    }

    /**
     * Full entry point. PaySdkInitializer.init must have run first; otherwise this only logs and
     * returns without ever calling payState.
     */
    public void startPay(Activity activity, String payInfo, int payChannel, int paySourceCode, PayStatusCallback payState, boolean isSinglePayPage) {
        if (PatchProxy.proxy(new Object[]{activity, payInfo, new Integer(payChannel), new Integer(paySourceCode), payState, new Byte(isSinglePayPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14015, new Class[]{Activity.class, String.class, Integer.TYPE, Integer.TYPE, PayStatusCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!PaySdkInitializer.isInitStarted()) {
            PayLogger.info("before startPay please init sdk use : ## PayCommon.init ##");
            return;
        }
        if (PaySdkInitializer.isDebugMode()) {
            PayLogger.info("支付sdk开启调试模式：支付信息会被打印，请确认是否是正式包！！！");
        }
        PayLogger.errorIfDebugBuild("startPay params payInfo [ " + payInfo + " ] payState [ " + payState + " ] paySource [ " + paySourceCode + " ] payChannel [ " + payChannel + " ] ");

        // Rejected before any state changes: the running flag stays unset and payState is never
        // called, so the user only sees the failure toast.
        if (activity == null || StringUtils.isEmpty(payInfo)) {
            DialogButtonListener.showToast("支付失败");
            PayLogger.info("参数错误，结束支付");
            return;
        }
        PayLogReporter.setPayInfo(payInfo);
        // 设置支付进行中正在调用支付
        PaySdkInitializer.setSdkRunning(true);
        PaySource paySource = PaySource.getPaySource(paySourceCode);
        // 设置支付结果回调
        setPayResultCallback(payState);
        // 当前支付渠道
        this.payChannel = payChannel;

        try {
            // Channel codes handled below, as their logs label them: 1 Alipay pay, 2 WeChat pay, 3
            // QQ wallet, 15 JD pay, 1223 Alipay signing, 1121 WeChat signing. Each branch returns
            // after dispatching, so only an unmatched code reaches the lines after the switch.
            switch (payChannel) {
                case 1: {
                    PayLogger.info("开始支付宝支付...");
                    // showUnsupported only logs, with a toast in debug apps; the dispatch on the
                    // next line still runs when the channel is not enabled in PaySdkConfig.
                    showUnsupported(PaySdkConfig.getInstance().isAliSupported(), "支付宝支付");
                    PayDispatcher.getInstance().startAliPay(activity, payHandler, payInfo, paySource);
                    return;
                }
                case 2: {
                    PayLogger.info("开始微信支付...");
                    showUnsupported(PaySdkConfig.getInstance().isWeixinSupported(), "微信支付");
                    PayDispatcher.getInstance().startWeChatPay(activity, payHandler, payInfo, paySource);
                    return;
                }

                case 3: { // qq支付
                    PayLogger.info("开始QQ钱包支付...");
                    showUnsupported(PaySdkConfig.getInstance().isQqSupported(), "qq支付");
                    PayDispatcher.getInstance().startQQPay(activity, payHandler, payInfo, paySource);
                    return;
                }
                case 15: { // 京东支付
                    PayLogger.info("开始京东支付...");
                    showUnsupported(PaySdkConfig.getInstance().isJdSupported(), "京东支付");
                    PayDispatcher.getInstance().startJDPay(activity, payHandler, payInfo, paySource, isSinglePayPage);
                    return;
                }
                case 1223: {
                    PayLogger.info("开始支付宝签约...");
                    showUnsupported(PaySdkConfig.getInstance().isAliSupported(), "支付宝签约");
                    PayDispatcher.getInstance().startAliPaySign(activity, payHandler, payInfo, paySource, isSinglePayPage);
                    return;
                }
                case 1121: {
                    PayLogger.info("开始微信签约...");
                    // This branch makes no support check against PaySdkConfig.
                    PayDispatcher.getInstance().startWeChatSign(activity, payHandler, payInfo, paySource);
                    return;
                }
            }
            // Example: payChannel 4 matches no case, so the running flag is cleared and the
            // callback receives PAY_NOT_SUPPORT_PAT for channel 4, after which the state is reset.
            PayLogger.info("不支持的支付类型...");
            // 结束支付
            PaySdkInitializer.setSdkRunning(false);
            onPayResult(PayResultStatus.PAY_NOT_SUPPORT_PAT, payChannel);
        } catch (Throwable e) {
            PaySdkInitializer.setSdkRunning(false);
            PayLogger.info("支付失败 e [ " + Log.getStackTraceString(e) + " ]");
            onPayResult(PayResultStatus.PAY_FAIL, payChannel);
            DialogButtonListener.showToast("支付失败");
        }
    }

    /**
     * Never blocks a payment; it only reports that a channel flag in PaySdkConfig is off, adding a
     * toast when AppContext reports a debug app.
     */
    private void showUnsupported(boolean isSupported, String message) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSupported ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 14016, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isSupported) {
            PayLogger.info("当前不支持" + message);
            if (AppContext.isDebug()) {
                DialogButtonListener.showToast("当前不支持" + message);
            }
        }
    }

    /**
     * QQ  回调
     */
    public void onQqPayResponse(BaseResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14017, new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // 页面回来改变支付状态
        PaySdkInitializer.setSdkRunning(false);
        // 交由sdk处理回调
        if (response == null) {
            onPayResult(PayResultStatus.PAY_FAIL, 3); //接收到支付结果为空,抛出失败
            PayLogger.info("接收到qq支付结果为空, 抛出失败");
            return;
        }
        PayLogger.info("开始处理qq支付结果...");
        // The callback is not called here; a result reaches it only through onPayResult.
        PayDispatcher.getInstance().handleQQPayResult(response);
    }

    /**
     * 微信支付回调
     */
    public void onWeixinPayResponse(BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 14018, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // 页面回来改变支付状态
        PaySdkInitializer.setSdkRunning(false);
        // 交由sdk处理回调
        if (resp == null) {
            onPayResult(PayResultStatus.PAY_FAIL, 2); //接收到支付结果为空,抛出失败
            PayLogger.info("接收到微信支付结果为空, 抛出失败");
            return;
        }
        PayLogger.info("开始处理微信支付结果...");
        // As with QQ, the running flag is already cleared even when resp is null, and a non-null
        // resp goes to the dispatcher undecoded.
        PayDispatcher.getInstance().handleWxPayResult(resp);
    }

    /**
     * 京东金融支付回调
     */
    public void onJdPayResult(int requestCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 14020, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only request code 1024 is handled; any other code leaves the running flag, the callback
        // and the channel untouched.
        if (requestCode == 1024) {
            PayLogger.info("开始处理京东支付结果...");
            // 页面回来改变支付状态
            PaySdkInitializer.setSdkRunning(false);
            // 交由sdk处理回调
            if (data == null) {
                onPayResult(PayResultStatus.PAY_FAIL, 15); //接收到支付结果为空,抛出失败
                PayLogger.info("接收到京东支付结果为空, 抛出失败");
                return;
            }
            String jdResult = data.getStringExtra("jdpay_Result");
            // An Intent without a jdpay_Result extra is only logged: no result reaches the
            // callback, so the callback and channel stay set until another result or payment.
            if (!TextUtils.isEmpty(jdResult)) {
                PayDispatcher.getInstance().handleJDPayResult(jdResult);
            } else {
                PayLogger.info("接收到京东支付结果, jdpay_Result为空...");
            }
        }
    }

    /**
     * 支付宝签约 回调
     */
    public void onAlipayContractResult(int resultCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode)}, this, changeQuickRedirect, false, 14021, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Acts only while the current payment is an Alipay signing (1223); after resetPayState, or
        // during another channel, the call is ignored.
        if (payChannel == 1223) {
            PayLogger.info("开始处理支付宝签约结果...");
            // 页面回来改变支付状态
            PaySdkInitializer.setSdkRunning(false);
            PayDispatcher.getInstance().sendAliPaySignMessage();
        }

    }

    // 微信签约回调
    public void onWeixinContractResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same guard for WeChat signing (1121); the dispatcher is told to send the signing message
        // rather than being given a response object.
        if (payChannel == 1121) {
            PaySdkInitializer.setSdkRunning(false);
            PayLogger.info("开始处理微信支付结果...");
            PayDispatcher.getInstance().sendWxSignMessage();
        }
    }

    /**
     * Returns -1 before any payment and after each result; otherwise it returns the channel of the
     * startPay call that passed validation.
     */
    public int getPayChannel() {
        return payChannel;
    }
}
