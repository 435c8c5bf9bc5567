/*
 * Constant names for statistics events and the parameter keys sent with them. Each group pairs an
 * event name with its keys. Statistics.onNlogStatEvent takes the event name followed by
 * alternating key and value strings, as Arc does for ARC_REGISTER, ARC_WRITE_LOG and ARC_UPLOAD,
 * while ARC_WANNA_TO_CLOUD and the update events are sent with no pairs. Changing a string changes
 * only the name that gets reported.
 */
package com.syronix.arc.event;

public class ArcNLogEvent {
    public static final int DEFAULT_COUNT = 10000;

    // arc_register 日志参数
    public static final String ARC_REGISTER = "arc_register";
    /**
     * Arc sends the core's registration return code here as a string, or "-100" when registration
     * threw; the channel key carries the app channel.
     */
    public static final String ARC_REGISTER_STATUS = "reg_status";
    public static final String ARC_REGISTER_CHANNEL = "reg_channel";

    // arc_write_log 日志参数
    public static final String ARC_WRITE_LOG = "arc_write_log";
    /**
     * Arc sets write status to the nonzero write_log result, the error tag to the log tag and the
     * error info to the message cut to 100 characters.
     */
    public static final String ARC_WRITE_STATUS = "write_status";
    public static final String ARC_WRITE_ERROR_TAG = "write_error_tag";
    public static final String ARC_WRITE_ERROR_INFO = "write_error_info";

    // arc_upload 日志参数
    public static final String ARC_UPLOAD = "arc_upload";
    /**
     * Arc reports status "0" with the zip's absolute path each time a scanned zip is offered for
     * upload.
     */
    public static final String ARC_UPLOAD_STATUS = "upload_status";
    public static final String ARC_UPLOAD_FILENAME = "upload_filename";

    // arc_upload_retry 日志参数
    public static final String ARC_UPLOAD_RETRY = "arc_upload_retry";
    public static final String ARC_UPLOAD_RETRY_FILENAME = "reupload_filename";

    // arc_remove_arcfile 日志参数
    public static final String ARC_REMOVE_ARCFILE = "arc_remove_arcfile";
    public static final String ARC_REMOVE_FILENAME = "remove_filename";
    public static final String ARC_REMOVE_ARCFILE_SIZE = "file_size";

    // arc_upload_error 日志参数
    public static final String ARC_UPLOAD_ERROR = "arc_upload_error";
    public static final String ARC_UPLOAD_ERROR_MSG = "arc_upload_error_msg";
    public static final String ARC_UPLOAD_ERROR_FILENAME = "arc_upload_error_filename";

    // arc_wanna_to_cloud 日志参数
    public static final String ARC_WANNA_TO_CLOUD = "arc_wanna_to_cloud";

    // arc_update_user_id 日志参数
    public static final String ARC_UPDATE_USER_ID = "arc_update_user_id";

    // arc_update_room_id 日志参数
    public static final String ARC_UPDATE_ROOM_ID = "arc_update_room_id";

    // arc_write_key 日志参数
    public static final String ARC_WRITE_KEY = "arc_write_key";

    //    arc_android_ipc_bind
    public static final String ARC_ANDROID_IPC_BIND = "arc_android_ipc_bind";

    public static final String ARC_ANDROID_IPC_BIND_STATUS = "bind_status";

    //    arc_android_ipc_unbind
    public static final String ARC_ANDROID_IPC_UNBIND = "arc_android_ipc_unbind";

    public static final String ARC_ANDROID_IPC_UNBIND_STATUS = "unbind_status";

}
