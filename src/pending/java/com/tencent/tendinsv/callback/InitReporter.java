/*
 * Reacts to the end of SDK initialization: both callbacks look up the operator from the stored
 * Context, log, set SdkConfig.initStatus, time the step against uptime timestamps and route a
 * report by the process value. Failures update the pre-fetch or auth status flags before reporting
 * through ResultReporter. Success first starts ReportTask and calls
 * OperatorInitManager.initCtAuth, then for processes 2 and 4 starts AuthTask and reports through
 * ReportTask. Any exception in either callback is printed and logged but not rethrown, so status
 * flags set before the throw stay as they are.
 */
package com.tencent.tendinsv.callback;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.tendinsv.SdkConfig;
import com.tencent.tendinsv.listener.InitCallbacks;
import com.tencent.tendinsv.tool.AuthTask;
import com.tencent.tendinsv.tool.DeviceInfo;
import com.tencent.tendinsv.tool.OperatorInitManager;
import com.tencent.tendinsv.tool.ReportTask;
import com.tencent.tendinsv.tool.StatTask;
import com.tencent.tendinsv.utils.NsvLogger;
import com.tencent.tendinsv.utils.ResponseJsonUtils;

/**
 * 初始化监听器，实现监听事件
 */
public class InitReporter implements InitCallbacks {

    /**
     * Held for the operator lookup; the Context given to the constructor is used for every
     * callback.
     */
    private Context context;

    public InitReporter(Context context) {
        this.context = context;
    }

    /**
     * 初始化失败监听事件
     */
    @Override
    public void initFailed(int code, int innerCode, String message, String data, int process, long requestStart, long totalStart, long startTime) {
        try {
            String operator = DeviceInfo.getInstance().getOperatorType(context);

            NsvLogger.info("ProcessNSVLogger", "InitFailed innerCode", innerCode, "operator", operator, "processName", process, "msg", message);

            SdkConfig.initStatus.set(SdkConfig.STATUS_FAILED);
            // The error JSON is built once and reused by whichever reporter branch runs below.
            String blockMsg = ResponseJsonUtils.buildErrorJson(innerCode, data, message);

            // Both durations assume uptime timestamps; e.g. totalStart 500, startTime 900 and now
            // 1000 give elapsedTime 500 and singleTime 100.
            long singleTime = SystemClock.uptimeMillis() - startTime;
            long elapsedTime = SystemClock.uptimeMillis() - totalStart;
            // 预取号发起初始化时
            if (process == 2) {
                SdkConfig.preInitState.set(SdkConfig.STATUS_FAILED);
                ResultReporter.getInstance().reportOperator(code, innerCode, blockMsg, data, operator, process, 1, SdkConfig.STATUS_FAILED, requestStart, elapsedTime, singleTime);
            } else if (process == 4) {
                SdkConfig.preInitState.set(SdkConfig.STATUS_FAILED);
                SdkConfig.preStatus.set(SdkConfig.STATUS_FAILED);
                ResultReporter.getInstance().reportWithCache(code, innerCode, blockMsg, data, operator, process, 1, SdkConfig.STATUS_FAILED, requestStart, elapsedTime, singleTime);
            } else {
                // Process 11 gets an auth report and then falls through to the general report, so
                // it is reported twice; every other process gets only the general report.
                if (process == 11) {
                    SdkConfig.authStatus.set(SdkConfig.STATUS_FAILED);
                    ResultReporter.getInstance().reportAuth(code, innerCode, blockMsg, data, operator, process, 1, SdkConfig.STATUS_FAILED, requestStart, elapsedTime, singleTime);
                }
                ResultReporter.getInstance().report(code, innerCode, blockMsg, data, operator, process, 1, SdkConfig.STATUS_FAILED, requestStart, elapsedTime, singleTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NsvLogger.error("ExceptionNSVTask", "initFailed Exception", e);
        }
    }

    /**
     * 初始化成功监听事件
     */
    @Override
    public void initSuccessed(int code, int innerCode, String message, String data, int process, long requestStart, long totalStart, long startTime) {
        try {
            // ReportTask is started before anything else, ahead of the ReportTask.report calls
            // below.
            ReportTask.getInstance().start();
            String operator = DeviceInfo.getInstance().getOperatorType(context);

            NsvLogger.info("ProcessNSVLogger", "initSuccessed innerCode", innerCode, "operator", operator, "processName", process, "msg", message);

            SdkConfig.initStatus.set(SdkConfig.STATUS_SUCCESS);
            OperatorInitManager.getInstance().initCtAuth();

            String blockMsg = ResponseJsonUtils.buildErrorJson(innerCode, data, message);

            // A process of -1 is reported as process 1, returns early and skips the AuthTask and
            // StatTask steps.
            if (-1 == process) {
                long singleTime = SystemClock.uptimeMillis() - startTime;
                long elapsedTime = SystemClock.uptimeMillis() - totalStart;
                ResultReporter.getInstance().report(code, innerCode, blockMsg, data, operator, 1, 1, SdkConfig.STATUS_SUCCESS, requestStart, elapsedTime, singleTime);
                return;
            }
            long singleTime = SystemClock.uptimeMillis() - startTime;
            long elapsedTime = SystemClock.uptimeMillis() - totalStart;

            // 预取号发起初始化时
            if (process == 2 || process == 4) {
                // On success for processes 2 and 4, initialization continues straight into
                // AuthTask, passing the original timestamps along.
                AuthTask.getInstance().start(process, null, requestStart, totalStart, startTime);
                ReportTask.getInstance().report(code, innerCode, blockMsg, data, operator, process, 1, SdkConfig.STATUS_SUCCESS, requestStart, elapsedTime, singleTime, false, 1);
            } else {
                // 认证时
                if(process == 11) {
                        // Process 11 records a stat and a ReportTask entry, then also reaches the
                        // ResultReporter report below.
                        StatTask.getInstance().record(11, requestStart, totalStart, startTime);
                        ReportTask.getInstance().report(code, innerCode, blockMsg, data, operator, process, 1, SdkConfig.STATUS_SUCCESS, requestStart, elapsedTime, singleTime, false, 1);
                }
                ResultReporter.getInstance().report(code, innerCode, blockMsg, data, operator, process, 1, SdkConfig.STATUS_SUCCESS, requestStart, elapsedTime, singleTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NsvLogger.error("ExceptionNSVTask", "initSuccessed Exception", e);
        }
    }

}
