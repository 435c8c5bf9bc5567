/*
 * Values are read on the request thread each time a fetch builds its form.
 */
package com.homework.abtest.callback

/**
 * 应用与用户信息, 每次请求时读取
 */
interface AbTestInfoProvider {
    fun getAppName(): String
    fun getUid(): String
    fun getCuid(): String
    fun getChannel(): String
    fun getType(): String
}
