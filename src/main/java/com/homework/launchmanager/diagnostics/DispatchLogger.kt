package com.homework.launchmanager.diagnostics

import android.util.Log
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.logging.Logger

/**
 * 自定义Logger
 */
object DispatchLogger {
    /**
     * Logging is on in debug builds, or when the DEBUGSWITCH tag allows level 2 (VERBOSE).
     */
    private var debugEnabled: Boolean = (AppContext.isDebug() || Log.isLoggable("DEBUGSWITCH", Log.VERBOSE))
    private var logger: Logger = Logger.getLogger("DispatcherLog")

    fun logDebug(msg: String) {
        logger.debug(msg)
    }

    fun logError(msg: String) {
        logger.error(msg)
    }

    val isDebugEnabled: Boolean
        get() = debugEnabled
}
