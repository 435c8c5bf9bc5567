/*
 * One shared logger under the tag "InitLogger"; e passes the caller's own tag and message through
 * to it.
 */
package com.baidu.homework.activity.init

import com.syronix.common.logger.Logger

/**
 * The start-up log (tag "InitLogger"): the splash and device tasks write what they did.
 */
object InitLogger {
    private val logger = Logger("InitLogger", true)

    fun e(tag: String, message: String) {
        logger.e(tag, message)
    }
}
