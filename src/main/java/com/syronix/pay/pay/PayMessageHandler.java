/*
 * Turns pay result messages from several channels into one PayResultStatus and hands it to a
 * single listener. handleMessage picks a parser by msg.what and maps msg.arg1 to a PaySource for
 * reporting. Each parser reads its channel's payload from msg.obj, starts from PAY_FAIL and
 * changes it only for recognised results. The outcome is then logged through PayLogReporter and
 * passed to the listener with msg.what; the listener is read from the weak reference once, in the
 * constructor, and kept as a plain field.
 */
package com.syronix.pay.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.common.log.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import com.syronix.pay.support.PayLogReporter;
import com.syronix.pay.support.PayLogger;
import com.syronix.pay.support.AlipayResult;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析各渠道的支付结果消息并回调给监听者
 *
 */

public class PayMessageHandler extends Handler {
/**
 * Shared by every PatchProxy call below; when the proxy reports a call as supported, that method
 * returns at once, with the proxy's result where it has one, and skips its own body.
 */
public static ChangeQuickRedirect changeQuickRedirect;
	
    private Logger logger = Logger.getLogger(PayMessageHandler.class.getSimpleName());

    private WeakReference<PayResultListener> callbackRef;

    private PayResultListener callback;

    /**
     * Fails fast: if the weak reference is already cleared, the constructor logs and throws a
     * RuntimeException instead of building a handler with no listener.
     */
    public PayMessageHandler(WeakReference<PayResultListener> callback) {
        this.callbackRef = callback;
        this.callback = callbackRef.get();
        if (this.callback == null) {
            PayLogger.errorWithTrace("Activity弱引用不存在");
            throw new RuntimeException("Activity弱引用不存在");
        }
    }


    /**
     * Expects msg.what to select the channel, msg.arg1 to carry a PaySource position and msg.obj
     * to hold the raw result in the type its parser casts to.
     */
    @Override
    public void handleMessage(Message msg) {
        if (
				PatchProxy.proxy(new Object[]{msg},this,changeQuickRedirect,false,14057,new Class[]{Message.class},Void.TYPE).isSupported
			) {
			return;
		}
		
        // With no listener the message is dropped before any parsing or reporting.
        if (this.callback == null) {
            PayLogger.errorWithTrace("payCallBack是空");
            return;
        }
        // An unknown msg.what skips every parser, so for example what=7 is reported and delivered
        // as PAY_FAIL.
        PayResultStatus payStatus = PayResultStatus.PAY_FAIL;
        // An arg1 matching no PaySource position, such as 2, becomes PAY_DEFAULT.
        PaySource paySource = PaySource.getPaySource(msg.arg1);
        switch (msg.what) {
            case 1:
                payStatus = parseAlipayResult(msg, paySource);
                break;
            case 2:
                payStatus = parseWxResult(msg, paySource);
                break;
            case 3:
                payStatus = parseQqResult(msg, paySource);
                break;
            // Both 1121 and 1223 go to parsers that return PAY_SUCCESS without reading the
            // payload.
            case 1121:
                payStatus = parseDirectSuccess(msg, paySource);
                break;
            case 15:
                payStatus = parseJdResult(msg, paySource);
                break;
            case 1223:
                payStatus = parseSilentSuccess(msg, paySource);
                break;
            default:
                break;
        }
        // Success and cancel each send a deprecated log event plus a dedicated report; every other
        // status, including PAY_FAIL_NET, PAY_JD_NOTHING and PAY_ZFB_PUNISHED, only sends the
        // AT_PAY_FAIL event here.
        if (payStatus == PayResultStatus.PAY_SUCCESS) {
            PayLogReporter.reportDeprecatedNLog("AT_PAY_SUCCEED", new String[]{"type", "" + msg.what, "source",
                    paySource.getText()});
            PayLogReporter.reportSuccess(msg.what, paySource.getText());
        } else if (payStatus == PayResultStatus.PAY_CANCEL) {
            PayLogReporter.reportDeprecatedNLog("AT_PAY_CANCEL", new String[]{"type", "" + msg.what, "source",
                    paySource.getText()});
            PayLogReporter.reportCancel(msg.what, paySource.getText());
        } else {
            PayLogReporter.reportDeprecatedNLog("AT_PAY_FAIL", new String[]{"type", "" + msg.what, "source",
                    paySource.getText()});
        }
        // A throwing listener is caught and logged so the exception does not leave handleMessage;
        // the status has already been reported by then.
        try {
            // The listener receives msg.what as its type argument, e.g. 2 for a message parsed by
            // parseWxResult.
            callback.onPayResult(payStatus, msg.what);
        } catch (Throwable e) {
            PayLogger.errorWithTrace("" + Log.getStackTraceString(e)
                    + " ] ");
            PayLogReporter.reportDeprecatedNLog("AT_PAY_OTHER_ERROR", new String[]{"source", paySource.getText(), "detail",
                    "" + e.getMessage()});
        }
    }

    //解析京东支付
    private PayResultStatus parseJdResult(Message msg, PaySource paySource) {
		PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{msg, paySource}, this, changeQuickRedirect, false, 14058, new Class[]{Message.class, PaySource.class}, PayResultStatus.class); if (proxyResult.isSupported) { return (PayResultStatus) proxyResult.result; } 
        PayResultStatus payStatus = PayResultStatus.PAY_FAIL;
        // The payload must be a String holding JSON with a payStatus field.
        String jdPayResultStr = (String) msg.obj;
        PayLogger.errorIfDebugBuild("" + jdPayResultStr + " ] ");
        try {
            JSONObject jsonObject = new JSONObject(jdPayResultStr);
            // getString throws JSONException when payStatus is absent, as the JSONObject
            // constructor does on malformed text; both land in the catch below, which keeps
            // PAY_FAIL with no failure report.
            String jdPayStatus = jsonObject.getString("payStatus");
            if ("JDP_PAY_SUCCESS".equals(jdPayStatus)) {
                payStatus = PayResultStatus.PAY_SUCCESS;
            } else if ("JDP_PAY_CANCEL".equals(jdPayStatus)) {
                payStatus = PayResultStatus.PAY_CANCEL;
            } else if ("JDP_PAY_NOTHING".equals(jdPayStatus)) {
                // JDP_PAY_NOTHING gets its own status, PAY_JD_NOTHING, rather than failure.
                payStatus = PayResultStatus.PAY_JD_NOTHING;
            } else {
                // Any other payStatus value counts as failure and is reported with the whole raw
                // string and the fixed code -6004.
                payStatus = PayResultStatus.PAY_FAIL;
                PayLogReporter.reportDeprecatedNLog("AT_PAY_OTHER_ERROR", new String[]{"source", paySource.getText(), "detail"
                        , "" + jdPayResultStr});
                PayLogReporter.reportFailure(15, paySource.getText(), -6004,
                        jdPayResultStr);
            }
        } catch (JSONException e) {
            PayLogger.errorWithTrace("" + Log.getStackTraceString(e) + " ] ");
        }
        return payStatus;
    }

    //解析微信支付
    private PayResultStatus parseWxResult(Message msg, PaySource paySource) {
		PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{msg, paySource}, this, changeQuickRedirect, false, 14059, new Class[]{Message.class, PaySource.class}, PayResultStatus.class); if (proxyResult.isSupported) { return (PayResultStatus) proxyResult.result; } 
        PayResultStatus payStatus = PayResultStatus.PAY_FAIL;
        // The payload must be the BaseResp the WeChat SDK delivered, with errCode as the outcome.
        BaseResp resp = (BaseResp) msg.obj;
        PayLogger.errorIfDebugBuild("" + resp.errCode + ",str: " + resp.errStr + " ] ");
        // Only errCode 0 is success, -1 a reported failure and -2 a cancel; any other code, such
        // as -3, stays PAY_FAIL with no failure report.
        if (resp.errCode == 0) {
            PayLogger.errorWithTrace("微信支付成功");
            payStatus = PayResultStatus.PAY_SUCCESS;
        } else if (resp.errCode == -1) {
            PayLogger.errorWithTrace("");
            PayLogReporter.reportDeprecatedNLog("AT_PAY_OTHER_ERROR", new String[]{"source", paySource.getText(), "detail"
                    , "" + resp.errStr});
            // The detail joins errStr, openId and transaction with commas, so a null field appears
            // as the text null.
            PayLogReporter.reportFailure(2, paySource.getText(), resp.errCode,
                    resp.errStr + "," + resp.openId + "," + resp.transaction);
            payStatus = PayResultStatus.PAY_FAIL;
        } else if (resp.errCode == -2) {
            // 用户取消
            PayLogger.errorWithTrace("");
            payStatus = PayResultStatus.PAY_CANCEL;
        }
        return payStatus;
    }


    //解析支付宝支付
    private PayResultStatus parseAlipayResult(Message msg, PaySource paySource) {
		PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{msg, paySource}, this, changeQuickRedirect, false, 14060, new Class[]{Message.class, PaySource.class}, PayResultStatus.class); if (proxyResult.isSupported) { return (PayResultStatus) proxyResult.result; } 
        PayResultStatus payStatus = PayResultStatus.PAY_FAIL;
        // The raw String payload is wrapped in AlipayResult, and its resultStatus is matched as
        // exact text below.
        AlipayResult result = new AlipayResult((String) msg.obj);
        String resultStatus = result.getResultStatus();
        PayLogger.errorIfDebugBuild("" + resultStatus + ", str:" + result.toString() + " ] ");
        if (TextUtils.equals(resultStatus, "9000")) {
            payStatus = PayResultStatus.PAY_SUCCESS;
            PayLogger.errorWithTrace("支付宝支付成功");
        } else if (TextUtils.equals(resultStatus,
                "8000")) {
            // Status 8000 is mapped to success just like 9000; 6001 below is the only status
            // mapped to PAY_CANCEL.
            logger.log("支付宝支付8000，小概率事件");
            PayLogger.errorWithTrace("");
            payStatus = PayResultStatus.PAY_SUCCESS;
        } else {
            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
            if (TextUtils.equals(resultStatus, "6001")) {
                PayLogger.errorWithTrace("");
                payStatus = PayResultStatus.PAY_CANCEL;
            } else {
                //网络相关错误
                if (TextUtils.equals(resultStatus, "6002")) {
                    PayLogger.errorWithTrace("");
                    PayLogReporter.reportDeprecatedNLog("AT_PAY_OTHER_ERROR", new String[]{"source", paySource.getText(),
                            "detail", "" + ""});
                    // 6002 gets the separate PAY_FAIL_NET status, which handleMessage still logs
                    // as a plain failure event.
                    payStatus = PayResultStatus.PAY_FAIL_NET;
                    try {
                        // Parsing the literal "6002" cannot fail here, so the report carries code
                        // 6002 and an empty detail.
                        int resultCode = Integer.parseInt(resultStatus);
                        PayLogReporter.reportFailure(1, paySource.getText(), resultCode, "");
                    } catch (Exception e) {
                        PayLogger.error(e);
                    }
                } else {//其他错误
                    PayLogger.errorWithTrace("");
                    payStatus = PayResultStatus.PAY_FAIL;
                    PayLogReporter.reportDeprecatedNLog("AT_PAY_OTHER_ERROR", new String[]{"source", paySource.getText(),
                            "detail", "" + result.toString()});
                    try {
                        // A non-numeric or null status throws NumberFormatException before the
                        // failure report, and the catch below keeps PAY_FAIL with the deprecated
                        // event as the only record.
                        int resultCode = Integer.parseInt(resultStatus);
                        PayLogReporter.reportFailure(1, paySource.getText(), resultCode,
                                result.toString());
                        //4000错误
                        if (TextUtils.equals(resultStatus, "4000")) {
                            // For 4000 the raw result text is read as JSON, e.g.
                            // {"alipay_trade_app_pay_response":{"code":40006,"sub_code":"S"}} ends
                            // as PAY_ZFB_PUNISHED with text S; any other code, a missing object or
                            // an empty result keeps PAY_FAIL, and malformed JSON is caught below.
                            String resultJson = result.getResult();
                            if (!TextUtils.isEmpty(resultJson)) {
                                JSONObject jsonObject = new JSONObject(resultJson);
                                JSONObject responseObject = jsonObject.optJSONObject("alipay_trade_app_pay_response");
                                if (responseObject != null) {
                                    // A missing code defaults to -1, which cannot equal 40006.
                                    int code = responseObject.optInt("code", -1);
                                    //支付宝处罚
                                    if (code == 40006) {
                                        payStatus = PayResultStatus.PAY_ZFB_PUNISHED;
                                        // setText writes to the shared enum constant, so this
                                        // sub_code replaces the text every later reader of
                                        // PAY_ZFB_PUNISHED sees; an absent sub_code makes it
                                        // empty.
                                        payStatus.setText(responseObject.optString("sub_code", ""));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        PayLogger.error(e);
                    }

                }
            }
        }
        return payStatus;
    }


    //解析qq支付
    private PayResultStatus parseQqResult(Message msg, PaySource paySource) {
		PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{msg, paySource}, this, changeQuickRedirect, false, 14061, new Class[]{Message.class, PaySource.class}, PayResultStatus.class); if (proxyResult.isSupported) { return (PayResultStatus) proxyResult.result; } 
        PayResultStatus payStatus = PayResultStatus.PAY_FAIL;
        // The payload must be a BaseResponse from the QQ open pay API; only a PayResponse is
        // examined, and any other subtype returns PAY_FAIL unreported.
        BaseResponse resp = (BaseResponse) msg.obj;
        PayLogger.errorIfDebugBuild("" + resp.retCode + "" +
                resp.retMsg + " ] ");

        if (resp instanceof PayResponse) {
            PayResponse payResp = (PayResponse) resp;
            if (payResp.isSuccess()) {
                // A successful response paid through WeChat falls through with PAY_FAIL and no
                // failure report.
                if (payResp.isPayByWeChat()) {
                    // 微信渠道的支付结果不在此处理
                } else {
                    PayLogger.errorWithTrace("");
                    payStatus = PayResultStatus.PAY_SUCCESS;
                }
            } else if (resp.retCode == -1 || resp.retMsg.contains("用户主动放弃支付")) {
                // A retCode of -1 or a retMsg containing the quoted give-up text counts as a
                // cancel; the retCode test runs first.
                PayLogger.errorWithTrace("");
                payStatus = PayResultStatus.PAY_CANCEL;
            } else {
                PayLogger.errorWithTrace("");
                // Every other unsuccessful response is reported with its retCode and retMsg.
                payStatus = PayResultStatus.PAY_FAIL;
                PayLogReporter.reportDeprecatedNLog("AT_PAY_OTHER_ERROR", new String[]{"", paySource.getText(), "", "" +
                        resp.retCode + "" + resp.retMsg});
                PayLogReporter.reportFailure(3, paySource.getText(), resp.retCode,
                        resp.retMsg);
            }
        }
        return payStatus;
    }

    /**
     * Reads nothing from the message and returns PAY_SUCCESS for what=1223.
     */
    private PayResultStatus parseSilentSuccess(Message msg, PaySource paySource) {
		PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{msg, paySource}, this, changeQuickRedirect, false, 14062, new Class[]{Message.class, PaySource.class}, PayResultStatus.class); if (proxyResult.isSupported) { return (PayResultStatus) proxyResult.result; } 
        PayLogger.errorIfDebugBuild("");
        return PayResultStatus.PAY_SUCCESS;
    }

    /**
     * Same as parseSilentSuccess, reached for what=1121.
     */
    private PayResultStatus parseDirectSuccess(Message msg, PaySource paySource) {
		PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{msg, paySource}, this, changeQuickRedirect, false, 14063, new Class[]{Message.class, PaySource.class}, PayResultStatus.class); if (proxyResult.isSupported) { return (PayResultStatus) proxyResult.result; } 
        PayLogger.errorIfDebugBuild("");
        return PayResultStatus.PAY_SUCCESS;
    }
}
