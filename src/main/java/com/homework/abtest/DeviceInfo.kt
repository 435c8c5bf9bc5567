/*
 * Supplies device details for the provider interface, reading the OS release, model, network type
 * and operator afresh on every property access rather than caching them.
 */
package com.homework.abtest

import android.os.Build
import com.baidu.homework.common.utils.NetUtils
import com.homework.abtest.provider.DeviceInfoProvider

class DeviceInfo : DeviceInfoProvider {
    override val osName: String
        get() = "android"
    override val osVersion: String
        get() = Build.VERSION.RELEASE
    override val platform: String
        get() = "android"
    override val deviceModel: String
        get() = Build.MODEL
    override val networkType: String
        get() = when (NetUtils.getNetworkType()) {
            1 -> "wifi"
            2 -> "2G"
            3 -> "3G"
            4 -> "4G"
            else -> "others"
        }
    override val operatorId: String
        get() = NetUtils.getOperatorId()
}
