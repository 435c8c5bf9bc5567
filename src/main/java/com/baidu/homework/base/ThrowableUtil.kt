/*
 * Adds a made-up first frame to a Throwable's stack trace, changing and returning the same
 * instance so the given text shows at the top of the trace.
 */
package com.baidu.homework.base

/**
 * 给异常插入一个栈桢
 * @receiver 一个异常
 * @param content 插入栈桢的内容
 * @return 插完栈桢的异常
 */
fun Throwable.prependFrame(content: String): Throwable {
        val oldStackTraceElements = this.stackTrace
        val length = oldStackTraceElements.size
        val stackTrace = arrayOfNulls<StackTraceElement>(length + 1)
        for (i in 0 until stackTrace.size) {
            if (i == 0) {
                stackTrace[i] = StackTraceElement("直播课APP", "拦截住了Crash异常",content, 0)
            } else {
                stackTrace[i] = oldStackTraceElements[i - 1]
            }
        }
        this.stackTrace = stackTrace as Array<StackTraceElement>
        return this
}
