/*
 * A hop-by-hop probe that runs the system ping once per TTL, from 1 up to 30, and reads the
 * replying address from each output. This singleton shares state across calls: checkEnd says
 * whether a round is running, and callback is the listener, read when each event is posted.
 */
package com.baidu.homework.livecommon.activity.net.logic

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * 路由追踪：用系统 ping 逐跳加大 TTL，每一跳把回应的地址交给监听者。同一时间只跑一轮。
 * 监听者在主线程上收到回调（页面直接把它们加进列表）。
 */
object TraceRoute {
    private const val MAX_HOPS = 30
    /**
     * Takes the text after "From" or "from" up to whitespace or a colon; a hop with no such text
     * is shown as "*".
     */
    private val FROM = Regex("[Ff]rom ([^\\s:]+)")
    /**
     * An echo reply line contains ttl=, so finding it ends the loop before MAX_HOPS.
     */
    private val TTL_OF_REPLY = Regex("ttl=\\d+", RegexOption.IGNORE_CASE)

    @Volatile
    private var checkEnd = true
    private var callback: TraceRouteListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun isCheckEnd(): Boolean = checkEnd

    fun setCallback(callback: TraceRouteListener?) {
        this.callback = callback
    }

    /**
     * async 为 true 时在新线程里跑，否则在调用者的线程里跑。
     */
    fun traceRoute(host: String?, async: Boolean) {
        // A null or empty host reports error -1 and leaves checkEnd unchanged.
        if (host.isNullOrEmpty()) {
            post { it.onError(-1, "host is empty") }
            return
        }
        // Cleared before the thread starts, so isCheckEnd already returns false when traceRoute
        // returns.
        checkEnd = false
        if (async) {
            Thread({ run(host) }, "TraceRoute").start()
        } else {
            run(host)
        }
    }

    private fun run(host: String) {
        try {
            for (ttl in 1..MAX_HOPS) {
                val output = ping(host, ttl)
                val from = FROM.find(output)?.groupValues?.get(1)
                post { it.onText("$ttl\t${from ?: "*"}") }
                if (TTL_OF_REPLY.containsMatchIn(output)) {
                    break
                }
            }
            post { it.onTraceRouteResult(TraceRouteResult(0, "success")) }
        } catch (e: Exception) {
            post { it.onError(-2, e.toString()) }
        } finally {
            // Set on every exit, errors included, so a failed round does not leave isCheckEnd
            // false.
            checkEnd = true
        }
    }

    /** 把事件在主线程上交给这一轮的监听者。 */
    private fun post(event: (TraceRouteListener) -> Unit) {
        val listener = callback ?: return
        mainHandler.post { event(listener) }
    }

    private fun ping(host: String, ttl: Int): String {
        val process = ProcessBuilder("ping", "-c", "1", "-W", "1", "-t", ttl.toString(), host)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().use { it.readText() }
        process.waitFor(3, TimeUnit.SECONDS)
        return output
    }
}
