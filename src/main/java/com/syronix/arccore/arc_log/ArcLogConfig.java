/*
 * Configuration record for one registered log core. It extends ArcConfig with log-level constants
 * plus identity and app fields, and ArcCoreGate.register_with_configs passes it to native code
 * inside an array.
 */
package com.syronix.arccore.arc_log;

public class ArcLogConfig extends ArcConfig {
    /**
     * Levels rise in severity from VERBOSE at 0 to FATAL at 5, with NONE at -1 below all of them.
     */
    public static final int ArcCore_Log_LEVEL_NONE = -1;
    public static final int ArcCore_Log_LEVEL_VERBOSE = 0;//Predefined debugging log levels for ArcCore
    public static final int ArcCore_Log_LEVEL_DEBUG = 1;
    public static final int ArcCore_Log_LEVEL_INFO = 2;
    public static final int ArcCore_Log_LEVEL_WARNING = 3;
    public static final int ArcCore_Log_LEVEL_ERROR = 4;
    public static final int ArcCore_Log_LEVEL_FATAL = 5;

    /**
     * The only field here without a default, so it stays null unless set.
     */
    public String logType;//log file type
    public String token = "";//user token
    public String vc = "";
    public String zbkvc = "";
    public String dayivc = "";
    public String vcname = "";
    public String cuid = "";
    public String channel = "";
    public String bundleID = "";
    public String appID = "";
    public String tips = "";
    public String os = "";
    public String iOSVersion = "";
    public String type = "";
    public long userID = 233;
    public long roomID = 233;
    public String logID = "";
    public String source = "";
    public String appVersion = "";
    public int toCloudLevel = 0;//level to send notification to cloud.
    /**
     * Sets arcType to ArcCore_Type_LiveLog, the same value 0 that ArcConfig already starts with.
     */
    public ArcLogConfig() {
        arcType = ArcCore_Type_LiveLog;
    }
}
