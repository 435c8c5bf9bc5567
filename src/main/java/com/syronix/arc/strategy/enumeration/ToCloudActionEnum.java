/*
 * Event kinds held in the log strategies' action lists; each constant's ordinal follows
 * declaration order.
 */
package com.syronix.arc.strategy.enumeration;

/**
 * cloud 上传 触发 动作
 */
public enum ToCloudActionEnum {

    NONE,
    APP_ON,
    APP_OFF,
    APP_FORGROUD,
    APP_BACKGROUD,
    ENTER_ROOM,
    EXIT_ROOM,
    FILESIZE_THRESHOLD,
    USER_DEFINE

}
