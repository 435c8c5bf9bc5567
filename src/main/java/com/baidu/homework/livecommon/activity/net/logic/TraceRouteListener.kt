/*
 * onText comes once per hop, and each round ends with either onTraceRouteResult or onError.
 */
package com.baidu.homework.livecommon.activity.net.logic

/**
 * 路由追踪的监听：每一跳的文字、最终结果和错误
 */
interface TraceRouteListener {
    fun onTraceRouteResult(traceRouteResult: TraceRouteResult)

    fun onText(text: String)

    fun onError(errorCode: Int, reason: String)
}
