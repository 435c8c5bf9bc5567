/*
 * Read-only device properties, each exposed as a non-null string.
 */
package com.homework.abtest.provider

/**
 * 请求实验配置时上报的设备信息
 */
interface DeviceInfoProvider {
    val osName: String
    val osVersion: String
    val platform: String
    val deviceModel: String
    val networkType: String
    val operatorId: String
}
