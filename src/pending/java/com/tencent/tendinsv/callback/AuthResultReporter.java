/*
 * Turns the outcome of an authorization attempt into a status update and a report. Each callback
 * sets SdkConfig.authStatus, computes two durations from uptime timestamps and passes them to
 * ResultReporter.reportAuth with a fixed 11 as the seventh argument.
 */
package com.tencent.tendinsv.callback;

import android.os.SystemClock;

import com.tencent.tendinsv.SdkConfig;
import com.tencent.tendinsv.listener.AuthCallbacks;
import com.tencent.tendinsv.utils.ResponseJsonUtils;

/**
 * 授权监听器，实现监听事件
 */
public class AuthResultReporter implements AuthCallbacks {
    @Override
    public void authFailed(int code, int innerCode, String message, String data, int process, String operator, long requestStart, long totalStart, long startTime) {

        // Failure reports carry the JSON built from innerCode, data and message instead of the raw
        // message; success passes message unchanged.
        String blockMsg = ResponseJsonUtils.buildErrorJson(innerCode, data, message);
        // startTime and totalStart must be SystemClock.uptimeMillis values; e.g. startTime 1000
        // and now 1250 give singleTime 250, while elapsedTime counts from the earlier totalStart.
        long singleTime = SystemClock.uptimeMillis() - startTime;
        long elapsedTime = SystemClock.uptimeMillis() - totalStart;
        SdkConfig.authStatus.set(SdkConfig.STATUS_FAILED);
        ResultReporter.getInstance().reportAuth(code, innerCode, blockMsg, data, operator, process, 11, SdkConfig.STATUS_FAILED, requestStart, elapsedTime, singleTime);
    }

    @Override
    public void authSuccessed(int code, int innerCode, String message, String data, int process, String operator, long requestStart, long totalStart, long startTime) {

        long singleTime = SystemClock.uptimeMillis() - startTime;
        long elapsedTime = SystemClock.uptimeMillis() - totalStart;

        SdkConfig.authStatus.set(SdkConfig.STATUS_SUCCESS);
        ResultReporter.getInstance().reportAuth(code, innerCode, message, data, operator, process, 11, SdkConfig.STATUS_SUCCESS, requestStart, elapsedTime, singleTime);
    }
}
