/*
 * Records tracking events as JSON objects and uploads them in batches. Every public event method
 * goes through record, which does nothing until init has set settings. It then stamps the name,
 * time, a sequence number and the current page, adds the paired arguments, global properties and
 * tfKv values, and queues the event. onResume only remembers the page's class name. onPause calls
 * flush, which moves the whole queue into a batch and posts it on a single background thread,
 * putting it back at the head of the queue if the upload fails.
 */
package com.dradenor.nlog.statistics

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.dradenor.nlog.core.CommonKvKey
import com.dradenor.nlog.core.CommonQueryKey
import com.dradenor.nlog.core.Constants
import com.dradenor.nlog.utils.StatisticsUtils
import com.syronix.nlog.api.TrackerSettings
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/**
 * 统计 (nlog) 的入口: 事件参数按 key/value 成对给出, 与全局属性和当前页面一起记为一条日志;
 * 页面进入后台 (onPause) 时, 把积攒的日志以每行一条 JSON 发往 TrackerSettings 的服务地址
 */
object Statistics {
    private const val TAG = "Statistics"
    /**
     * Cap on queued events: record drops the oldest when full, and requeue trims the overflow from
     * the newest end.
     */
    private const val MAX_PENDING = 500

    private var application: Application? = null
    private var settings: TrackerSettings? = null
    private var nlogId: String = ""
    private val globalProperties = ConcurrentHashMap<String, String>()
    private val tfKv = ConcurrentHashMap<String, String>()
    private val pending = ArrayList<JSONObject>()
    private val seq = AtomicLong(0)
    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    private var currentPage: String = ""

    fun init(application: Application, settings: TrackerSettings, nlogId: String) {
        this.application = application
        this.settings = settings
        this.nlogId = nlogId
        settings.init(application)
        settings.startTracking(application)
    }

    /**
     * 初始化之后性能日志才有去处
     */
    fun enablePerformanceLog(): Boolean = settings != null

    fun setGlobalProperties(key: String, value: String?) {
        // A null value removes the key, since ConcurrentHashMap cannot hold null values.
        if (value == null) globalProperties.remove(key) else globalProperties[key] = value
    }

    fun setTFKv(key: String, value: String?) {
        if (value == null) tfKv.remove(key) else tfKv[key] = value
    }

    fun onNlogStatEvent(id: String, vararg args: String?) {
        record(id, null, null, args)
    }

    fun onNlogStatEvent(id: String, priorityInc: Int, vararg extActions: String?) {
        record(id, null, priorityInc, extActions)
    }

    fun onNlogStatEventNoParam(key: String, vararg params: String?) {
        record(key, null, null, params)
    }

    fun onNlogStatEventWithTag(key: String, tag: String?, vararg params: String?) {
        record(key, tag, null, params)
    }

    fun onNlogEvent(id: String, type: Constants.ActionType?, vararg args: String?) {
        // record returns the queued object itself, so the type added here also reaches the upload.
        // Nothing is added when record skipped the event.
        val event = record(id, null, null, args) ?: return
        if (type != null) {
            event.put(CommonKvKey.KEY_EVENT_TYPE, type.value)
        }
    }

    fun onResume(context: Context) {
        currentPage = context.javaClass.simpleName
    }

    fun onResume(fragment: Fragment) {
        currentPage = fragment.javaClass.simpleName
    }

    fun onPause(context: Context) {
        flush()
    }

    fun onPause(fragment: Fragment) {
        flush()
    }

    private fun record(name: String, tag: String?, priority: Int?, args: Array<out String?>): JSONObject? {
        if (settings == null) {
            return null
        }
        val event = JSONObject()
        event.put(CommonKvKey.KEY_EVENT_NAME, name)
        event.put(CommonKvKey.KEY_TIME, System.currentTimeMillis())
        event.put(CommonKvKey.KEY_SEQ, seq.incrementAndGet())
        event.put("page", currentPage)
        if (tag != null) event.put("tag", tag)
        if (priority != null) event.put("priority", priority)
        var i = 0
        // Arguments are read as key/value pairs: an odd trailing key is dropped, a null key skips
        // its pair, and a null value becomes an empty string, e.g. ("a","1","b") records only a=1.
        while (i + 1 < args.size) {
            val key = args[i]
            val value = args[i + 1] ?: ""
            if (key != null) {
                event.put(key, if (StatisticsUtils.isSensitiveInfo(key, value)) "***" else value)
            }
            i += 2
        }
        // Global properties and tfKv are written after the arguments, so they win when a key
        // clashes.
        for ((k, v) in globalProperties) event.put(k, v)
        for ((k, v) in tfKv) event.put(k, v)
        synchronized(pending) {
            // At MAX_PENDING the oldest event is dropped, e.g. the 501st event evicts the first.
            if (pending.size >= MAX_PENDING) pending.removeAt(0)
            pending.add(event)
        }
        Log.d(TAG, event.toString())
        return event
    }

    private fun flush() {
        val config = settings ?: return
        val url = config.serverUrl
        // Without a server address starting with http, the queue is kept as it is, not cleared.
        if (url.isNullOrEmpty() || !url.startsWith("http")) {
            return
        }
        // The queue is copied and cleared under the lock, so events recorded during the upload go
        // into the next batch.
        val batch = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
        if (batch.isEmpty()) return
        val query = "${CommonQueryKey.KEY_CUID}=${config.deviceId ?: ""}&${CommonQueryKey.KEY_APP_VERSION}=${config.versionName ?: ""}" +
                "&${CommonQueryKey.KEY_CHANNEL}=${config.channel ?: ""}&appid=$nlogId"
        executor.execute {
            try {
                val connection = URL(if (url.contains("?")) "$url&$query" else "$url?$query").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                // The body is one JSON object per line, encoded as UTF-8.
                connection.outputStream.use { out -> out.write(batch.joinToString("\n").toByteArray()) }
                // Any status outside 200-299 puts the batch back, e.g. 503 / 100 is 5.
                if (connection.responseCode / 100 != 2) {
                    requeue(batch)
                }
                connection.disconnect()
            } catch (e: Exception) {
                Log.w(TAG, "upload failed: $e")
                requeue(batch)
            }
        }
    }

    private fun requeue(batch: List<JSONObject>) {
        synchronized(pending) {
            // Failed events go back ahead of newer ones, and overflow is cut from the tail, so the
            // newest events are lost first.
            pending.addAll(0, batch)
            while (pending.size > MAX_PENDING) pending.removeAt(pending.size - 1)
        }
    }
}
