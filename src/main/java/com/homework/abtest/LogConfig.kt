/*
 * Holds the debug logging flag, volatile so a change on one thread is seen by others.
 */
package com.homework.abtest

/**
 * A/B 测试日志开关, 由 AbTestSession.setDebug 设置
 */
object LogConfig {
    @Volatile
    private var enabled = false

    fun setLogEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isLogEnabled(): Boolean = enabled
}
