/*
 * Samples performance logging by percentage, checks for mobile numbers, and flags sensitive
 * values. Sensitive checks use an object-wide regex list and key whitelist, both set by
 * updateSensitiveConfig. Until that is called, or when both lists are null or empty,
 * isSensitiveInfo returns false.
 */
package com.dradenor.nlog.utils

import java.util.regex.Pattern

object StatisticsUtils {


    private var mRegExpList: ArrayList<String>? = null
    private var mWhiteList: ArrayList<String>? = null

    /**
     * 按百分比采样：percent 为 100 时总是开启，为 0 时总是关闭
     */
    @JvmStatic
    fun enablePerformanceLog(percent: Int): Boolean {
        if (percent == 100) {
            return true
        } else if (percent == 0) {
            return false
        } else if (Math.random() * 100 < percent) {
            return true
        }
        return false
    }

    /**
     * 正则：手机号
     */
    private const val REGEX_MOBILE =
            "((.*[^0-9\\.]+)|([^0-9\\.]*)|(\\D*\\.))(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}((\\D*\\.)|([^0-9\\.]+.*)|([^0-9\\.]*))"

    /**
     * 验证手机号
     *
     * @param input 待验证文本
     * @return 是否符合手机号格式
     */
    fun isMobile(input: String): Boolean {
        // The length check of 11 leaves the regex's prefix and suffix groups empty, so only a bare
        // number such as "13812345678" matches.
        return !input.isEmpty() && input.length == 11 && Pattern.matches(REGEX_MOBILE, input)
    }

    fun updateSensitiveConfig(mRegExpList: ArrayList<String>?, mWhiteList: ArrayList<String>?) {
        // The caller's list objects are stored as-is, so later edits to them change what is
        // detected.
        StatisticsUtils.mRegExpList = mRegExpList
        StatisticsUtils.mWhiteList = mWhiteList
    }

    fun isSensitiveInfo(key: String, value: String): Boolean {
        // The whitelist is checked first, so a whitelisted key is never sensitive, whatever its
        // value.
        if (mWhiteList != null && !mWhiteList!!.isEmpty() && mWhiteList!!.contains(key)) {
            return false
        }
        if (mRegExpList != null && !mRegExpList!!.isEmpty()) {
            for (reg in mRegExpList!!) {
                // Pattern.matches needs the whole value to match; the first match ends the loop.
                if (Pattern.matches(reg, value)) {
                    return true
                }
            }
        }
        return false
    }

}
