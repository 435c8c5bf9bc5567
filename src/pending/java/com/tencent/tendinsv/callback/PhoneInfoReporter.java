/*
 * Handles the end of a phone-number pre-fetch: each callback clears process state, records the
 * outcome in SdkConfig and shared preferences, times the step and reports it. Process 4 is routed
 * differently from all others: its failure goes through reportWithCache and marks preStatus, while
 * its success goes to ReportTask and then reportOperatorInfo. reportOperatorInfo picks among
 * CmccReportTask.report calls by operator, a per-operator switch and a stored access code.
 * Exceptions are printed and logged, never rethrown.
 */
package com.tencent.tendinsv.callback;

import android.content.Context;
import android.os.SystemClock;

import com.sdk.base.api.ToolUtils;
import com.tencent.tendinsv.SdkConfig;
import com.tencent.tendinsv.listener.GetPhoneInfoCallbacks;
import com.tencent.tendinsv.tool.CmccReportTask;
import com.tencent.tendinsv.tool.ReportTask;
import com.tencent.tendinsv.utils.CacheCleaner;
import com.tencent.tendinsv.utils.NsvLogger;
import com.tencent.tendinsv.utils.ProcessCleaner;
import com.tencent.tendinsv.utils.ResponseJsonUtils;
import com.tencent.tendinsv.utils.SpHelper;

/**
 * 预取号监听器，实现监听事件
 */
public class PhoneInfoReporter implements GetPhoneInfoCallbacks {
    private Context context;

    public PhoneInfoReporter(Context context) {
        this.context = context;
    }

    @Override

    public void getPhoneInfoFailed(int code, int innerCode, String message, String data, int process, String operator, long requestStart, long totalStart, long startTime) {
        try {
            // The failure path resets ResultReporter and cleans process state before writing the
            // failed flags.
            ResultReporter.getInstance().reset(context);
            ProcessCleaner.clean();
            NsvLogger.info("ProcessNSVLogger", "getPhoneInfoFailed innerCode", innerCode, "processName", process, "innerDesc", data);
            SpHelper.putBoolean(context, "preInitStatus", false);
            SdkConfig.preInitState.set(SdkConfig.STATUS_FAILED);

            String blockMsg = ResponseJsonUtils.buildErrorJson(innerCode, data, message, operator);
            long singleTime = SystemClock.uptimeMillis() - startTime;
            long elapsedTime = SystemClock.uptimeMillis() - totalStart;

            // The stored preFailFlag, defaulting to 3, is read as seconds: with 3, timeend becomes
            // the current wall-clock time plus 3000 ms.
            long failCacheTime = SpHelper.getLong(context, "preFailFlag", 3L);
            // When data is the literal "cache", the existing timeend is left untouched.
            if (!"cache".equals(data)) {
                SpHelper.putLong(context, "timeend", System.currentTimeMillis() + failCacheTime * 1000L);
            }
            // 上报
            if (process != 4) {
                ResultReporter.getInstance().reportOperator(code, innerCode, blockMsg, data, operator, process, 2, SdkConfig.STATUS_FAILED, requestStart, elapsedTime, singleTime);
            } else {
                SdkConfig.preStatus.set(SdkConfig.STATUS_FAILED);
                ResultReporter.getInstance().reportWithCache(code, innerCode, blockMsg, data, operator, process, 2, SdkConfig.STATUS_FAILED, requestStart, elapsedTime, singleTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NsvLogger.error("ExceptionNSVTask", "getPhoneInfoFailed Exception", e);
        }
    }

    @Override
    public void getPhoneInfoSuccessed(int code, int innerCode, String message, String data, int process, long requestStart, long totalStart, long startTime) {
        try {
            // Success clears the scripCache_sub cache and sets both preInitStatus and preResult,
            // while the failure path sets only preInitStatus, to false.
            ProcessCleaner.clean();
            NsvLogger.info("ProcessNSVLogger", "getPhoneInfoSuccessed innerCode", innerCode, "processName", process, "msg", message);
            SdkConfig.preInitState.set(SdkConfig.STATUS_SUCCESS);
            SpHelper.putBoolean(context, "preInitStatus", true);
            SpHelper.putBoolean(context, "preResult", true);
            CacheCleaner.clean(context, "scripCache_sub");
            long singleTime = SystemClock.uptimeMillis() - startTime;
            long elapsedTime = SystemClock.uptimeMillis() - totalStart;
            // blockMsg comes from stringOrDefault here rather than buildErrorJson, and the reports
            // use SdkConfig.operator because this callback receives no operator.
            String blockMsg = ResponseJsonUtils.stringOrDefault(innerCode, data, message, context);
            if (process != 4) {
                // 上报
                ResultReporter.getInstance().reportOperator(code, innerCode, blockMsg, data, SdkConfig.operator, process, 2, SdkConfig.STATUS_SUCCESS, requestStart, elapsedTime, singleTime);
            } else {
                ReportTask.getInstance().report(code, innerCode, blockMsg, data, SdkConfig.operator, process, 2, SdkConfig.STATUS_SUCCESS, requestStart, elapsedTime, singleTime, false, 1);
                reportOperatorInfo(requestStart, totalStart, startTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NsvLogger.error("ExceptionNSVTask", "getPhoneInfoSuccessed Exception", e);
        }
    }

    /**
     * Sets preStatus to processing and then issues exactly one CmccReportTask.report call, chosen
     * by operator and settings.
     */
    private void reportOperatorInfo(long requestStart, long totalStart, long startTime) {
        SdkConfig.preStatus.set(SdkConfig.STATUS_PROCESSING);
        String operator = SdkConfig.operator;
        int shenQiuSwitch = 0;

        // CMCC reports immediately; CTCC and CUCC read their own switch from preferences, and any
        // other operator keeps the switch at 0.
        if ("CMCC".equals(operator)) {
            CmccReportTask.getInstance().report("CMCC", requestStart, totalStart, startTime);
            return;
        } else if ("CTCC".equals(operator)) {
            shenQiuSwitch = SpHelper.getInt(context, "ctccShenQiu", 0);
        } else if ("CUCC".equals(operator)) {
            shenQiuSwitch = SpHelper.getInt(context, "cuccShenQiu", 0);
        }

        NsvLogger.info("ProcessNSVLogger", "shenQiuSwitch ", shenQiuSwitch);


        // A switch value of 1 sends a non-CMCC operator down the same call used for CMCC.
        if (1 == shenQiuSwitch) {
            CmccReportTask.getInstance().report("CMCC", requestStart, totalStart, startTime);
        } else {

            // For example, a stored "2abc" is split below into way "2" and accessCode "abc";
            // gwAuth is read from ctcc_gwAuth whatever the operator.
            String accessCodeWithWay = SpHelper.getString(context, "last_accessCode", "");

            if (ResponseJsonUtils.isNotEmpty(accessCodeWithWay)) {
                String getGwAuth = SpHelper.getString(context, "ctcc_gwAuth", "");

                // ToolUtils.clearCache runs only on this path, after the stored values have been
                // read.
                ToolUtils.clearCache(context);

                // 首字符为取号方式，其余为accessCode
                String way = accessCodeWithWay.substring(0, 1);
                String accessCode = accessCodeWithWay.substring(1);
                CmccReportTask.getInstance().report(way, SdkConfig.operator, accessCode, getGwAuth, requestStart, totalStart, startTime);
            } else {
                // With no stored access code, way is "-1", the access code is the literal
                // "accessToken" and gwAuth is empty.
                CmccReportTask.getInstance().report("-1", SdkConfig.operator, "accessToken", "", requestStart, totalStart, startTime);
            }
        }
    }
}
