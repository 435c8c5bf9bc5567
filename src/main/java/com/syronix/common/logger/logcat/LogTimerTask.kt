/*
 * Immutable record of a named timer's start time and interval, whose toString is labelled
 * LogTimer.
 */
package com.syronix.common.logger.logcat

data class LogTimerTask(
        val bizName: String?,
        val taskStartTime: Long,
        val intervalMillis: Long) {

    override fun toString(): String =
            "LogTimer(bizName=$bizName, taskStartTime=$taskStartTime, intervalMillis=$intervalMillis)"

    companion object
}
