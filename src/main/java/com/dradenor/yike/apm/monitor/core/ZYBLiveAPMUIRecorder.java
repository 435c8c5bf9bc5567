/*
 * Writes each frame rate it is given to the APM debug log under a fixed tag.
 */
package com.dradenor.yike.apm.monitor.core;

import com.dradenor.yike.apm.log.APMDebugLog;

/**
 * 记录 UI 指标 (每次取到的帧率) 到 APM 调试日志
 */
public class ZYBLiveAPMUIRecorder {
    private static final String TAG = "ZYBLiveAPMUIRecorder";

    public static void recordFps(int fps) {
        APMDebugLog.d(TAG, "fps:" + fps);
    }
}
