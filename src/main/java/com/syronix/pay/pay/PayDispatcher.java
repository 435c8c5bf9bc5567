/*
 * Routes an order payload to one of six flows: WeChat, Alipay, QQ Wallet and JD payment, plus
 * WeChat and Alipay contract signing. Each flow checks and parses the payload and then launches
 * the matching SDK or app. Every start method first stores the caller's Handler and PaySource in
 * shared singleton fields. The result callbacks (handleWxPayResult, handleQQPayResult,
 * handleJDPayResult and the two send*Message methods) read those fields to post a Message whose
 * what is the flow's numeric code and whose arg1 is the source position. Failures found before
 * launch go to the optional PayResultListener through notifyPayResult and never reach the Handler,
 * so a start call must come before its result callback, and each new start call replaces the
 * earlier Handler and source.
 */
package com.syronix.pay.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.baidu.homework.common.logging.Logger;
import com.jdpaysdk.author.JDPayAuthor;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.syronix.pay.PayManager;
import com.syronix.pay.R;
import com.syronix.pay.support.PayLifecycleWatcher;
import com.syronix.pay.support.PayLogReporter;
import com.syronix.pay.support.PayLogger;
import com.dradenor.activity.result.ActivityResult;
import com.dradenor.activity.result.ActivityResultManager;
import com.dradenor.activity.result.IActivityResultCallback;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付分发器
 *
 */
public class PayDispatcher {
    /**
     * Single shared dispatcher, created lazily by getInstance; the second null check inside the
     * class lock keeps two racing first calls from constructing two instances.
     */
    private static PayDispatcher instance = null;
    /**
     * Handler given to the most recent start call; every result callback posts to it, and only
     * logs and returns when it is still null, for example when no flow has been started yet.
     */
    private Handler resultHandler = null;
    /**
     * Source given to the most recent start call; its getPos() becomes arg1 of every result
     * Message, including those posted by the callbacks long after the start call returned.
     */
    private PaySource paySource = null;
    private final Logger logger = Logger.getLogger(PayDispatcher.class.getSimpleName());
    /**
     * Optional receiver of pre-launch failures; notifyPayResult simply skips the call while it is
     * null.
     */
    private PayResultListener payResultListener;


    private PayDispatcher() {
        logger.info("PayInstance init");
    }

    public static PayDispatcher getInstance() {
        if (instance == null) {
            synchronized (PayDispatcher.class) {
                if (instance == null) {
                    instance = new PayDispatcher();
                }
            }
        }
        return instance;
    }

    public void setPayResultListener(PayResultListener listener) {
        payResultListener = listener;
    }

    /**
     * 微信支付
     */
    public void startWeChatPay(Activity activity, Handler handler, String orderJson, PaySource source) {
        // Handler and source are stored before any check, so handleWxPayResult can later route
        // WeChat's answer to this caller even if validation below fails.
        resultHandler = handler;
        paySource = source;

        logger.info("微信支付开始");

        PayLogger.errorIfDebugBuild(orderJson + "");
        PayLogReporter.reportDeprecatedNLog("AT_PAY_CLICK", new String[]{"type",
                "2",
                "source", source.getText()});
        // An empty or null payload ends here with -6001 and PAY_FAIL_PARAM; this flow uses code 2
        // everywhere, including message.what in handleWxPayResult.
        if (TextUtils.isEmpty(orderJson)) {
            PayLogReporter.reportDeprecatedNLog("AT_PAY_NO_PARAM", new String[]{"type",
                    "2",
                    "source", source.getText()});
            PayLogReporter.reportFailure(2, source.getText(), -6001, "empty_param");
            PayLogger.errorWithTrace("");

            notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 2);
            return;
        }
        PayReq req = new PayReq();
        try {
            // getString throws JSONException when any of the seven keys is missing, which ends the
            // flow with PAY_FAIL_PARAM and -6002.
            JSONObject json = new JSONObject(orderJson);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            // The order's appid is saved as the order tag and read back below for registerApp, so
            // the WeChat API is registered with the id of the order being paid.
            PayConfig.setOrderTag(req.appId);
            PayLogReporter.reportStart(2, source.getText(), req.prepayId);
        } catch (JSONException e) {
            PayLogger.errorWithTrace("" + Log.getStackTraceString(e) + " ]");
            notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 2);
            PayLogReporter.reportFailure(2, source.getText(), -6002, "error_param");
            return;
        }
        IWXAPI api = null;
        try {
            // SDK creation or registration problems are caught as Throwable and reported to the
            // listener as a parameter failure, without a PayLogReporter failure entry.
            api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(PayConfig.getOrderTag());
        } catch (Throwable th) {
            PayLogger.errorWithTrace("" + Log.getStackTraceString(th) + " ]");
            notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 2);
            return;
        }
        // The request is sent only when the WeChat client is installed; otherwise the flow ends
        // with PAY_FAIL_CLIENT_NO_INSTALL and -6003.
        if (!api.isWXAppInstalled()) {
            PayLogReporter.reportDeprecatedNLog("AT_PAY_WX_NOT_INSTALL", new String[]{
                    "source", source.getText()});
            PayLogReporter.reportFailure(2,
                    source.getText(), -6003,
                    "not_install");
            PayLogger.errorWithTrace("支付失败,没有安装微信");
            notifyPayResult(PayResultStatus.PAY_FAIL_CLIENT_NO_INSTALL, 2);
            return;
        }
        // sendReq only hands the request to WeChat; the outcome arrives later through
        // handleWxPayResult.
        api.sendReq(req);
        PayLogger.errorWithTrace(activity.getString(R.string.pay_start_buy));
    }

    /**
     * 微信签约
     */
    public void startWeChatSign(Activity activity, Handler handler, String orderJson, PaySource source) {
        // Same shared-state setup as the payment flow; signing uses code 1121 for reports,
        // notifications and the sendWxSignMessage result.
        resultHandler = handler;
        paySource = source;

        logger.info("微信签约开始");

        PayLogger.errorIfDebugBuild(orderJson + "");

        if (TextUtils.isEmpty(orderJson)) {
            PayLogger.errorWithTrace("签约失败,参数为空");
            PayLogReporter.reportFailure(1121, source.getText(),
                    -6001,
                    "empty_param");
            notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 1121);
            return;
        }

        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        try {
            JSONObject json = new JSONObject(orderJson);
            // Only appid and pre_entrustweb_id are read from the payload; both are required and
            // are passed to WeChat as the request's query map.
            req.businessType = 12;
            HashMap<String, String> queryInfoMap = new HashMap<>();
            String appId = json.getString("appid");
            queryInfoMap.put("appid", appId);
            queryInfoMap.put("pre_entrustweb_id", json.getString("pre_entrustweb_id"));
            req.queryInfo = queryInfoMap;
            PayConfig.setOrderTag(appId);
            PayLogReporter.reportStart(1121, source.getText(), "");
        } catch (Exception e) {
            PayLogger.errorWithTrace("" + Log.getStackTraceString(e) + " ]");
            notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 1121);
            PayLogReporter.reportFailure(1121, source.getText(), -6002,
                    "error_param");
            return;
        }
        IWXAPI api = null;
        try {
            api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(PayConfig.getOrderTag());
        } catch (Throwable th) {
            PayLogger.errorWithTrace("" + Log.getStackTraceString(th) + " ]");
            return;
        }
        if (!api.isWXAppInstalled()) {
            PayLogReporter.reportFailure(1121, source.getText(),
                    -6003,
                    "not_install");
            PayLogger.errorWithTrace("签约失败,没有安装微信");
            notifyPayResult(PayResultStatus.PAY_FAIL_CLIENT_NO_INSTALL, 1121);

            return;
        }
        // PayLifecycleWatcher.register is called only in this flow, just before sendReq hands
        // control to WeChat.
        PayLifecycleWatcher.register();
        api.sendReq(req);
        PayLogger.errorWithTrace("开始发起微信签约");
    }

    /**
     * 支付宝支付
     */
    public void startAliPay(final Activity activity, final Handler handler, final String orderInfo, final PaySource source) {
        // Alipay uses code 1; unlike the other flows, its result Message is posted by the worker
        // thread below rather than by a later callback method.
        resultHandler = handler;
        paySource = source;
        logger.info("支付宝支付开始");

        PayLogger.errorIfDebugBuild(orderInfo + "");

        PayLogReporter.reportDeprecatedNLog("AT_PAY_CLICK", new String[]{"type", "1", "source", source.getText()});

        if (TextUtils.isEmpty(orderInfo)) {
            PayLogger.errorWithTrace("支付失败,参数为空");
            PayLogReporter.reportDeprecatedNLog("AT_PAY_NO_PARAM", new String[]{"type", "1", "source", source.getText()});
            PayLogReporter.reportFailure(1, source.getText(), -6001, "empty_param");
            notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 1);
            return;
        }

        // PayTask.pay blocks until Alipay finishes, so it runs on its own thread; the raw result
        // string is posted with what 1 and arg1 set to the source position.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(activity);
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = source.getPos();
                    msg.obj = result;
                    handler.sendMessage(msg);
                    // The start report follows the result message and carries the trade number
                    // that parseOutTradeNo pulls out of biz_content, or "" when it finds none.
                    PayLogReporter.reportStart(1, source.getText(), parseOutTradeNo(orderInfo));
                } catch (Exception e) {
                    notifyPayResult(PayResultStatus.PAY_FAIL, 1);
                    PayLogger.errorWithTrace("" + Log.getStackTraceString(e) + " ]");
                    PayLogReporter.reportDeprecatedNLog("AT_PAY_OTHER_ERROR", new String[]{"source", source.getText(), "detail", e.getMessage() + ""});
                    PayLogReporter.reportFailure(1, source.getText(), -8000, e.getMessage() + "");
                }
            }
        };

        PayLogger.errorWithTrace(activity.getString(R.string.pay_start_buy));

        // startAliPay returns as soon as this thread starts; the result message and the reports
        // follow asynchronously.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * QQ钱包支付
     */
    public void startQQPay(Activity activity, Handler handler, String orderJson, PaySource source) {
        // QQ Wallet uses code 3; its results come back as what 3 through handleQQPayResult.
        resultHandler = handler;
        paySource = source;

        logger.info("QQ钱包支付开始");

        PayLogger.errorIfDebugBuild(orderJson + "");
        PayLogReporter.reportDeprecatedNLog("AT_PAY_CLICK", new String[]{"type",
                "3",
                "source", source.getText()});
        if (TextUtils.isEmpty(orderJson)) {
            PayLogger.errorWithTrace("支付失败,参数为空");
            notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 3);
            PayLogReporter.reportDeprecatedNLog("AT_PAY_NO_PARAM", new String[]{"type",
                    "3",
                    "source", source.getText()});
            PayLogReporter.reportFailure(3, source.getText(), -6001, "empty_param");
            return;
        }

        PayApi api = new PayApi();
        try {
            JSONObject json = new JSONObject(orderJson);
            api.appId = json.getString("appId");
            // The parsed appId is stored in PayConfig and read back to build the OpenApi instance
            // below, so both the request and the API use the order's id.
            PayConfig.setAppId(api.appId);
            // serialNumber is fixed at "1" and callbackScheme comes from PayConfig, so every QQ
            // request carries the same values for them.
            api.serialNumber = "1";
            api.callbackScheme = PayConfig.getScheme();
            api.tokenId = json.getString("tokenId");
            api.pubAcc = json.optString("", "");
            api.pubAccHint = json.optString("", "");
            api.nonce = json.getString("nonce");
            // timeStamp must be convertible to a long; otherwise getLong throws JSONException and
            // the flow ends with PAY_FAIL_PARAM and -6002.
            api.timeStamp = json.getLong("timeStamp");
            api.bargainorId = json.getString("bargainorId");
            api.sig = json.getString("sig");
            api.sigType = json.getString("sigType");
            PayLogReporter.reportStart(3, source.getText(), api.tokenId);
        } catch (JSONException e) {
            PayLogger.errorWithTrace("");
            PayLogReporter.reportFailure(3, source.getText(), -6002, "error_param");
            notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 3);
            return;
        }
        // Three outcomes follow: QQ missing gives PAY_FAIL_CLIENT_NO_INSTALL with -6003, an
        // installed QQ without the "pay" API gives PAY_FAIL_LOW_VERSION with -8001, and otherwise
        // the request runs only if checkParams accepts it.
        IOpenApi openApi = OpenApiFactory.getInstance(activity, PayConfig.getAppId());
        if (!openApi.isMobileQQInstalled()) {
            PayLogger.errorWithTrace("");
            PayLogReporter.reportDeprecatedNLog("AT_PAY_QQ_NOT_INSTALL", new String[]{"source", source.getText()});
            PayLogReporter.reportFailure(3, source.getText(), -6003, "not_install");
            notifyPayResult(PayResultStatus.PAY_FAIL_CLIENT_NO_INSTALL, 3);
        } else if (!openApi.isMobileQQSupportApi("pay")) {
            PayLogger.errorWithTrace("");
            PayLogReporter.reportDeprecatedNLog("AT_PAY_QQ_NOT_INSTALL", new String[]{"source", source.getText()});
            PayLogReporter.reportFailure(3, source.getText(), -8001, "version_not_support");
            notifyPayResult(PayResultStatus.PAY_FAIL_LOW_VERSION, 3);
        } else {
            boolean paramChecked = api.checkParams();
            if (paramChecked) {
                openApi.execApi(api);
                PayLogger.errorWithTrace(activity.getString(R.string.pay_start_buy));
            } else {
                // A request rejected by checkParams is notified as PAY_FAIL_PARAM but sends no
                // failure report.
                PayLogger.errorWithTrace("");
                notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 3);
            }
        }
    }

    /**
     * 京东支付
     */
    public void startJDPay(Activity activity, Handler handler, String orderJson,
                           PaySource source, boolean useActivityManager) {
        // JD uses code 15; useActivityManager decides whether the SDK launch waits for an
        // ActivityResultManager registration.
        resultHandler = handler;
        paySource = source;
        logger.info("");
        PayLogger.errorIfDebugBuild(orderJson + "");
        PayLogReporter.reportDeprecatedNLog("AT_PAY_CLICK", new String[]{"type",
                "15",
                "source", source.getText()});
        if (TextUtils.isEmpty(orderJson)) {
            PayLogger.errorWithTrace("支付失败,参数为空");
            notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 15);
            PayLogReporter.reportDeprecatedNLog("AT_PAY_NO_PARAM", new String[]{"type",
                    "15",
                    "source", source.getText()});
            PayLogReporter.reportFailure(15, source.getText(), -6001, "empty_param");
            return;
        }


        try {
            // All five keys are required; a missing one throws JSONException and ends the flow
            // with PAY_FAIL_PARAM and -6002.
            JSONObject json = new JSONObject(orderJson);
            final String orderId = json.getString("orderId");
            final String merchant = json.getString("merchant");
            final String appId = json.getString("appid");
            final String signData = json.getString("signData");
            final String extraInfo = json.getString("extraInfo");
            // The appid is stored as trade info, and the runnable reads it back from PayConfig
            // only when it runs, so a deferred launch uses whatever value is stored at that
            // moment.
            PayConfig.setTradeInfo(appId);
            PayLogger.errorWithTrace(activity.getString(R.string.pay_start_buy));
            final JDPayAuthor author = new JDPayAuthor();

            Runnable startJDPayRunnable = new Runnable() {
                @Override
                public void run() {
                    author.author(activity, orderId, merchant,
                            PayConfig.getTradeInfo(), signData, extraInfo);
                }
            };

            // With the manager, the SDK is launched only from onRequestCodeGet and the activity
            // result is handed to PayManager.onJdPayResult; without it the SDK starts at once and
            // no result callback is registered here.
            if (useActivityManager) {
                ActivityResultManager.getInstance().register(activity, 100,
                        new IActivityResultCallback() {
                            @Override
                            public void onRequestCodeGet(int requestCode) {
                                startJDPayRunnable.run();
                            }

                            @Override
                            public void onActivityResult(ActivityResult result) {
                                PayManager.getInstance().onJdPayResult(result.getResultCode(),
                                        result.getData());
                            }
                        });
            } else {
                startJDPayRunnable.run();
            }

            // The start report is sent once the launch has started or been scheduled, so with the
            // manager it may come before the actual SDK call.
            PayLogReporter.reportStart(15, source.getText(), orderId);
        } catch (JSONException e) {
            PayLogger.errorWithTrace("" + Log.getStackTraceString(e) + " ]");
            notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 15);
            PayLogReporter.reportFailure(15, source.getText(),
                    -6002, "error_param");
        }
    }


    /**
     * 支付宝签约
     */
    public void startAliPaySign(final Activity activity, final Handler handler, final String orderInfo, final PaySource source, boolean useActivityManager) {
        // Alipay signing uses code 1223; an empty payload is reported as -6002 "error_param",
        // where the other flows use -6001.
        resultHandler = handler;
        paySource = source;

        logger.info("支付宝签约开始");

        PayLogger.errorIfDebugBuild(orderInfo + "");

        if (TextUtils.isEmpty(orderInfo)) {
            PayLogger.errorWithTrace("签约失败,参数为空");
            PayLogReporter.reportDeprecatedNLog("AT_PAY_NO_PARAM", new String[]{"type", "1223", "source", source.getText()});
            PayLogReporter.reportFailure(1223, source.getText(), -6002, "error_param");
            notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 1223);
            return;
        }
        String signUrl = orderInfo;
        // Raw sign parameters are wrapped into an Alipay app launch scheme
        if (!signUrl.startsWith("alipays://platformapi/startapp")) {
            try {
                // Everything after the first '?' is URL-encoded into sign_params; with no '?',
                // indexOf gives -1 and the whole string is used, so "pre?a=1&b=2" becomes
                // sign_params=a%3D1%26b%3D2.
                signUrl = "alipays://platformapi/startapp"
                        + "?appId=60000157"
                        + "&appClearTop=false"
                        + "&startMultApp=YES"
                        + "&sign_params=" + URLEncoder.encode(signUrl.substring(signUrl.indexOf('?') + 1), "UTF-8");
                PayLogger.errorIfDebugBuild(signUrl + "");
            } catch (Exception e) {
                PayLogger.errorWithTrace("" + Log.getStackTraceString(e) + " ] ");
                notifyPayResult(PayResultStatus.PAY_FAIL_PARAM, 1223);
                return;
            }
        }
        // The URI is opened through an ACTION_VIEW intent, so an installed app that handles the
        // scheme is required.
        Uri uri = Uri.parse(signUrl);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // resolveActivity returns null when no installed app handles the URI, and that case is
        // treated as Alipay not installed.
        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        if (componentName == null || "".equals(componentName)) {
            PayLogger.errorWithTrace("签约失败,没有安装支付宝");
            notifyPayResult(PayResultStatus.PAY_FAIL_CLIENT_NO_INSTALL, 1223);
            PayLogReporter.reportFailure(1223, source.getText(), -6003, "not_install");
            return;
        }

        // parseOutTradeNo decodes the whole URL once, which turns sign_params back into plain
        // pairs so that its split on '&' can reach biz_content.
        PayLogReporter.reportStart(1223, source.getText(), parseOutTradeNo(signUrl));

        // The launch always uses request code 1008, the same code registered with
        // ActivityResultManager below.
        Runnable startAliSignRunnable = new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(intent, 1008);
            }
        };

        // With the manager, the result goes to PayManager.onAlipayContractResult; without it,
        // nothing here receives the activity result.
        if (useActivityManager) {
            ActivityResultManager.getInstance().register(activity, 1008,
                    new IActivityResultCallback() {
                        @Override
                        public void onRequestCodeGet(int requestCode) {
                            startAliSignRunnable.run();
                        }

                        @Override
                        public void onActivityResult(ActivityResult result) {
                            PayManager.getInstance().onAlipayContractResult(result.getResultCode());
                        }
                    });
        } else {
            startAliSignRunnable.run();
        }
    }


    /**
     * Only pre-launch failures and Alipay thread exceptions come through here, while results from
     * the payment apps go to the Handler; the listener runs on the calling thread.
     */
    private void notifyPayResult(PayResultStatus resultStatus, int payType) {
        if (payResultListener != null) {
            payResultListener.onPayResult(resultStatus, payType);
        }
    }


    /**
     * 微信支付结果回调
     */
    public void handleWxPayResult(BaseResp baseResp) {
        // Called when WeChat returns; the BaseResp is posted as what 2 to the handler of the last
        // start call, so a response that arrives after another flow has started reaches that newer
        // handler and source.
        PayLogger.errorWithTrace("");
        PayLogger.errorIfDebugBuild("PayInstance.handleWXPayResult "
                + ",errStr = [" + baseResp.errStr
                + "],errCode = [" + baseResp.errCode
                + "],transaction = [" + baseResp.transaction
                + "],openId = [" + baseResp.openId
                + "]");

        if (resultHandler == null) {
            PayLogger.errorWithTrace("");
            return;
        }
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = paySource.getPos();
        message.obj = baseResp;
        resultHandler.sendMessage(message);
    }

    /**
     * QQ钱包回调
     */
    public void handleQQPayResult(BaseResponse baseResp) {
        // Same routing as the WeChat callback, with what 3 and the BaseResponse as obj.
        PayLogger.errorWithTrace("");
        PayLogger.errorIfDebugBuild("PayInstance.handleQQPayResult "
                + ",isSuccess = [" + baseResp.isSuccess() + "" + baseResp.retCode + "]"
                + ",apiName = [" + baseResp.apiName + "" + baseResp.retMsg + "]");
        if (resultHandler == null) {
            PayLogger.errorWithTrace("QQ支付回调 handler == null ");
            return;
        }
        Message message = Message.obtain();
        message.what = 3;
        message.arg1 = paySource.getPos();
        message.obj = baseResp;
        resultHandler.sendMessage(message);
    }


    /**
     * 京东支付结果回调
     */
    public void handleJDPayResult(String infoString) {
        // JD's raw result string is forwarded unparsed as obj, with what 15.
        PayLogger.errorWithTrace("");
        PayLogger.errorIfDebugBuild("PayInstance.handleJDPayResult " + infoString);

        if (resultHandler == null) {
            PayLogger.errorWithTrace("");
            return;
        }
        Message message = Message.obtain();
        message.what = 15;
        message.arg1 = paySource.getPos();
        message.obj = infoString;
        resultHandler.sendMessage(message);
    }

    /**
     * 支付宝 签约结果回调
     */
    public void sendAliPaySignMessage() {

        // This only signals completion: the message carries what 1223 and the source position,
        // with no obj payload.
        PayLogger.errorWithTrace("");


        if (resultHandler == null) {
            PayLogger.errorWithTrace("");
            return;
        }
        Message message = Message.obtain();
        message.what = 1223;
        message.arg1 = paySource.getPos();
        resultHandler.sendMessage(message);
    }

    /**
     * 微信签约 结果回调
     */
    public void sendWxSignMessage() {

        // Same completion signal as for Alipay signing, with what 1121 and no payload.
        PayLogger.errorWithTrace("");


        if (resultHandler == null) {
            PayLogger.errorWithTrace("");
            return;
        }
        Message message = Message.obtain();
        message.what = 1121;
        message.arg1 = paySource.getPos();
        resultHandler.sendMessage(message);
    }

    public static String parseOutTradeNo(String sign) {
        // Returns "" when nothing matches or decoding fails. For example,
        // "a=1&biz_content=%7B%22out_trade_no%22%3A%22T1%22%7D" decodes to
        // a=1&biz_content={"out_trade_no":"T1"}, and the second pair yields T1.
        String outTradeNO = "";
        try {
            sign = URLDecoder.decode(sign, "UTF-8");
            String[] params = sign.split("&");
            for (String param : params) {
                // contains is used rather than startsWith, so every parameter mentioning
                // biz_content is parsed and the last one that succeeds wins; a value that is not
                // JSON throws, ends the loop and keeps any number found earlier.
                if (param.contains("biz_content")) {
                    param = param.replace("biz_content=", "");
                    JSONObject jsonParam = new JSONObject(param);
                    outTradeNO = jsonParam.getString("out_trade_no");
                }
            }
        } catch (Exception e) {
            PayLogger.error(e);
        }
        return outTradeNO;
    }
}
