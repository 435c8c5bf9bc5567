/*
 * Checks the device brand and model, captured from Build once when the object initializes, against
 * a fixed list.
 */
package com.baidu.homework.common.utils.device

import android.os.Build

/**
 * 华为手机特殊机型工具类
 */
object HuaweiModelUtils {
    private var brand: String =  Build.BRAND
    private var model: String =  Build.MODEL

    fun isHuaweiSpecialModel(): Boolean {
        // Comparisons are exact and case-sensitive.
        if ("HUAWEI" == brand
                && ("BLM-00" == model || "MLB-00" == model)
        ) {
            return true
        }
        return false
    }
}
