/*
 * Reports payment events (start, success, cancel and failure) to logging services looked up
 * through ServiceFactory. Each nlog report sends a flat array of alternating keys and values:
 * common fields first (channel name, source app id, SDK version and PaySdkConfig's extra info),
 * then the caller's extra pairs. Failures are also sent to rlog as an AppErrorEvent. The order id
 * saved by reportStart and the text passed to setPayInfo are static state that later failure
 * reports reuse, so reportStart must run before reportFailure for the order id to show up.
 */
package com.syronix.pay.support;

import com.syronix.nlog.api.IDeprecatedNlogService;
import com.syronix.nlog.api.INlogService;
import com.syronix.rlog.api.IRLogService;
import com.syronix.rlog.logger.AppErrorEvent;
import com.syronix.pay.PaySdkConfig;
import com.dradenor.router.ServiceFactory;

public class PayLogReporter {

    /**
     * Each service is looked up once, when the class loads; a null result makes the matching
     * report method do nothing.
     */
    private static IRLogService rLogService = ServiceFactory.getService(IRLogService.class);
    private static INlogService nLogService = ServiceFactory.getService(INlogService.class);
    private static IDeprecatedNlogService deprecatedNLogService = ServiceFactory.getService(IDeprecatedNlogService.class);
    /**
     * Empty until reportStart runs, and replaced by each new start.
     */
    private static String orderId = "";
    private static String payInfo = "";
    public static void setPayInfo(String payInfo) {
        PayLogReporter.payInfo = payInfo;
    }

    /**
     * Saves the order id for later failure reports, then sends it as an extra key/value pair.
     */
    public static void reportStart(int channel, String payAppid, String orderId) {
        PayLogReporter.orderId = orderId;
        reportNLog("zybpay_start", channel, payAppid,
                "orderId", orderId);

    }
    public static void reportSuccess(int channel, String payAppid) {
        reportNLog("zybpay_success", channel, payAppid);

    }

    public static void reportCancel(int channel, String payAppid) {
        reportNLog("zybpay_cancel", channel, payAppid);
    }

    /**
     * The same failure goes to two sinks: an rlog error event, and an nlog event that also carries
     * the saved orderId and payInfo.
     */
    public static void reportFailure(int channel, String payAppid, int code, String desc) {
        reportRLogError("zybpay_fail", channel, payAppid, code, desc);
        reportNLog("zybpay_fail", channel, payAppid,
                "payErrCode", "" + code,
                "payErrDesc", desc,
                "orderId", orderId,
                "payInfo", payInfo
        );
    }

    public static void reportRLogError(String event, int channel, String payAppid, int code, String desc) {
        AppErrorEvent appErrorEvent = new AppErrorEvent(event, code);
        appErrorEvent.setErrorReason(desc);
        // The ext1 text packs the fields into one comma-separated string, for example
        // "payChannel:wechat,source...,paySdkVer:...".
        appErrorEvent.setExt1("payChannel:" +
                getChannelName(channel) +
                ",source" + payAppid +
                ",paySdkVer:" + "1.0.3-beta-1" +
                ",payAppid:" + PaySdkConfig.getInstance().getExtraInfo() +
                ",payInfo:" + payInfo);
        // The order id travels as the event content, so it is the last one stored by reportStart.
        appErrorEvent.setContent(orderId);
        if (rLogService != null) {
            rLogService.logEvent(appErrorEvent);
        }
    }

    public static void reportNLog(String eventName, int channel, String payAppid, String... params) {
        // The keys and values alternate, so any extra params a caller passes must also come in
        // key/value pairs to stay aligned once appended.
        String[] payParams = new String[]{
                "payChannel", getChannelName(channel),
                "source", payAppid,
                "paySdkVer", "1.0.3-beta-1",
                "payAppid", PaySdkConfig.getInstance().getExtraInfo(),
        };

        if (nLogService != null) {
            // Every nlog event is sent with priority 100.
            nLogService.onNlogStatEventWithPriority(eventName, 100, mergeArrays(payParams, params));
        }
    }

    public static void reportDeprecatedNLog(String eventName, String... params) {
        if (deprecatedNLogService != null) {
            deprecatedNLogService.logEvent(eventName, 100, params);
        }
    }

    /**
     * If only one array is non-null, that same array object is returned as it is. Otherwise the
     * result is a new array holding the first array followed by the second, for example ["a","b"]
     * + ["c"] gives ["a","b","c"].
     */
    public static String[] mergeArrays(String[] array1, String[] array2)
    {
        if (array1 == null && array2 == null)
            return null;

        if (array1 == null)
            return array2;

        if (array2 == null)
            return array1;

        String[] merge = new String[array1.length + array2.length];
        System.arraycopy(array1, 0, merge, 0, array1.length);
        System.arraycopy(array2, 0, merge, array1.length, array2.length);
        return merge;
    }


    /**
     * Maps a channel code to the label that goes into reports, for example 1121 becomes
     * "wechatSign". Any code not listed becomes "UN_KNOW".
     */
    private static String getChannelName(int channel) {
        switch (channel) {
            case 1:
                return "ali";
            case 2:
                return "wechat";
            case 3:
                return "qq";
            case 9:
                return "xuebi";
            case 15:
                return "jd";
            case 26:
                return "huawei";
            case 12:
                return "cmb";
            case 1121:
                return "wechatSign";
            case 1223:
                return "aliPeriod";
            default:
                return "UN_KNOW";
        }
    }
}
