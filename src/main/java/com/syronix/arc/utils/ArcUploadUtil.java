/*
 * Holds shared constants: the parameter key names sent with an upload, grouped in the nested Log
 * class, and the file suffixes for local log files (.arc) and for upload archives (.zip).
 */
package com.syronix.arc.utils;

public class ArcUploadUtil {
    public class Log {
        public static final String UPLOAD_PARAMS_KEY_UID = "uid";

        public static final String UPLOAD_PARMS_KEY_APPID = "appid";

        public static final String UPLOAD_PARAMS_KEY_LOGID = "logId";

        public static final String UPLOAD_PARAMS_KEY_TYPE = "type";

        public static final String UPLOAD_PARAMS_KEY_SOURCE = "source";
        // 上传文件
        public static final String UPLOAD_PARAMS_KEY_UPLOAD = "upload";

        public static final String UPLOAD_PARAMS_KEY_ROOMID = "roomId";
    }

    public static final String LOGFILE_ENDNAME = ".arc";
    public static final String UPLOAD_FILE_SUFFIX = ".zip";
}
