/*
 * Implements TraceRouteListener by forwarding each event to an optional function field, so any
 * unset field makes that event a no-op.
 */
package com.baidu.homework.livecommon.activity.net.logic

/**
 * 回调封装，将监听事件转发给可选的函数
 */
open class TraceRouteCallbacks : TraceRouteListener {

    private var onTraceRouteResult: ((TraceRouteResult) -> Unit)? = null
    override fun onTraceRouteResult(traceRouteResult: TraceRouteResult) {
        onTraceRouteResult?.invoke(traceRouteResult)
    }

    private var onText: ((text: String) -> Unit)? = null
    override fun onText(text: String) {
        onText?.invoke(text)
    }

    /**
     * The error code and reason pass unchanged to the handler.
     */
    private var onError: ((errorCode: Int, reason: String) -> Unit)? = null
    override fun onError(errorCode: Int, reason: String) {
        onError?.invoke(errorCode, reason)
    }
}
