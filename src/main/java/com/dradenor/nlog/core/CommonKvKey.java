/*
 * String constants naming the keys of per-event fields in log records: session and page ids,
 * router and config versions, hit type, sequence number, millisecond timestamp, event type and
 * name, channel, user id, device id and network state.
 */
package com.dradenor.nlog.core;

public class CommonKvKey {

    public static final String KEY_SID = "sid";
    public static final String KEY_PAGE_UUID = "pageUUID";
    public static final String KEY_ROUTER_VERSION = "routerVersion";

    /**
     * 配置中心版本号
     */
    public static final String KEY_CONFIG_VERSION = "conVersion";

    public static final String KEY_APPBIT = "appBit";

    public static final String KEY_HIT_TYPE = "ht";
    public static final String KEY_TIME_STAMP = "ts";

    /**
     * 日志流水号（必需） 10进制
     */
    public static final String KEY_SEQ = "seq";
    /**
     * 日志记录时的unix时间戳,精确到毫秒（必需）
     */
    public static final String KEY_TIME = "t";
    public static final String KEY_EVENT_TYPE = "act";
    public static final String KEY_EVENT_NAME = "name";
    /**
     * APP所在的渠道
     */
    public static final String KEY_CHANNEL = "channel";
    /**
     * 应用自己内部的user_id
     */
    public static final String KEY_USER_ID = "paid";
    /**
     * A value rather than a key: the default that goes with KEY_USER_ID.
     */
    public static final String VALUE_USER_ID_DEF = "-1";
    /**
     * NLOG唯一设备id
     */
    public static final String KEY_ANDROID_ID = "nlogAid";
    /**
     * 网络状态
     */
    public static final String KEY_NETWORK = "l";

    /**
     * These two are event-name values, not field keys, and are written between dollar signs.
     */
    public static final String KEY_EVENT_NAME_FIRST_STARTAPP = "$USER_FIRST_STARTAPP_IDFA$";
    public static final String KEY_EVENT_NAME_LAUNCH_FIRST = "$LAUNCH_FIRST$";
}
