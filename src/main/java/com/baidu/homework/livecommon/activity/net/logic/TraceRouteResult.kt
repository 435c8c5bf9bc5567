/*
 * Pairs a code with a message, and equality, hashing and text output are all built from both
 * fields.
 */
package com.baidu.homework.livecommon.activity.net.logic

class TraceRouteResult {
    /**
     * 错误码
     */
    var code: Int = 0
    /**
     * 错误信息
     */
    var message: String = ""
    constructor(code: Int, message: String) {
        this.code = code
        this.message = message
    }

    companion object Companion {
        /**
         * A new instance is built on every access, so each caller gets its own mutable object with
         * code -1 and an empty message.
         */
        val default: TraceRouteResult
            get() {
            return  TraceRouteResult(-1, "")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraceRouteResult) return false

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Consistent with equals, so results with equal code and message hash alike.
     */
    override fun hashCode(): Int =
            code.hashCode() * 31 + message.hashCode()

    override fun toString(): String =
            "TraceRouteResult(code=$code, message=$message)"

}
