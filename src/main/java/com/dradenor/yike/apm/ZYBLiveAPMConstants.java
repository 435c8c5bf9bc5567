/*
 * Holds shared string constants for the APM module: the keys used in signaling records, the signal
 * type codes, a config namespace name, the names of stored upload queues and the default upload
 * endpoints.
 */
package com.dradenor.yike.apm;

public class ZYBLiveAPMConstants {


    // 信令APM 相关系统环境
    public static final String SIGNAL_TRACEID_KEY = "traceID";
    public static final String SIGNAL_TIME_KEY = "sigTime";
    public static final String SIGNAL_NO_KEY = "sigNo";
    public static final String SIGNAL_PL_KEY = "pl";//platform 平台
    public static final String SIGNAL_SMT_KEY = "smt";
    public static final String SIGNAL_NO_SCROLLPAGE = "34000";

    public static final String SIGNAL_TYPE_DEFAULT = "3";
    public static final String SIGNAL_TYPE_OTHER = "1"; //"其他模块"
    public static final String SIGNAL_TYPE_SCROLLPAGE = "2"; //"直播课"

    public static final String APM_SUPPROTPROCESS_NS = "APMSupportProcessList";

    /**
     * Default batch upload endpoints; the performance and signaling requests return these only
     * when the config manager gives no non-empty URL.
     */
    public static final String APM_PERFORMANCE_URL =
            "https://apm-log.example/api/frontend/log/batch?logType=zbk_pf&authKey=YOUR_AUTH_KEY";
    public static final String APM_SIGNALING_URL =
            "https://apm-log.example/api/frontend/log/batch?logType=zbk_sign&authKey=YOUR_AUTH_KEY";

    public static final String APM_STORED_PERFORMANCE_QUEUE = "APMStoredPerformanceQueue";
    public static final String APM_STORED_SIGNALING_QUEUE = "APMStoredSignalingQueue";

}
