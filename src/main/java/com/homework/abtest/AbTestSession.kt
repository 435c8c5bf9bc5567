/*
 * Fetches the experiment list once per request() call and hands it to AbTestStorage. Setters
 * configure environment, info source and listeners in builder style; request() attaches storage to
 * the manager's Context and starts a new thread running fetch, which builds a form body, POSTs it,
 * parses the data array and saves it. Each failing stage maps to one NetErrorCode and stops before
 * anything is saved, so the stored list changes only on full success.
 */
package com.homework.abtest

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.homework.abtest.callback.AbTestErrorListener
import com.homework.abtest.callback.AbTestEvent
import com.homework.abtest.callback.AbTestEventListener
import com.homework.abtest.callback.AbTestInfoProvider
import com.homework.abtest.model.ABItemBean
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder

/**
 * 一次实验配置的拉取: 设置环境与回调后 request(), 在后台线程向环境地址 POST 设备与用户信息,
 * 返回的 {"data":[实验...]} 存入 AbTestStorage
 */
class AbTestSession private constructor(private val manager: AbTestManager) {
    private var env = AbTestEnv.ONLINE
    private var infoProvider: AbTestInfoProvider? = null
    private var eventListener: AbTestEventListener? = null
    private var errorListener: AbTestErrorListener? = null

    /**
     * Switches the shared LogConfig flag, so it affects logging for every session, not just this
     * one.
     */
    fun setDebug(debug: Boolean): AbTestSession = apply { LogConfig.setLogEnabled(debug) }

    fun setEnv(env: AbTestEnv): AbTestSession = apply { this.env = env }

    fun setInfoProvider(provider: AbTestInfoProvider): AbTestSession = apply { infoProvider = provider }

    fun setEventListener(listener: AbTestEventListener): AbTestSession = apply { eventListener = listener }

    fun setErrorListener(listener: AbTestErrorListener): AbTestSession = apply { errorListener = listener }

    fun request() {
        // Storage is attached before the thread starts, so previously saved experiments are loaded
        // while the fetch runs; attach ignores later calls.
        manager.getContext()?.let { AbTestStorage.attach(it) }
        // The URL is read now, on the caller's thread, so a later setEnv does not change a request
        // already started.
        val url = env.url
        Thread({ fetch(url) }, "AbTestRequest").start()
    }

    private fun fetch(url: String) {
        val device = DeviceInfo()
        // Read once into a local; without a provider each app field is sent as the empty string.
        val info = infoProvider
        // Keys keep insertion order and each value is URL-encoded as UTF-8, e.g. a uid of "a b" is
        // sent as uid=a+b.
        val form = linkedMapOf(
            "appName" to (info?.getAppName() ?: ""), "uid" to (info?.getUid() ?: ""),
            "cuid" to (info?.getCuid() ?: ""), "channel" to (info?.getChannel() ?: ""),
            "type" to (info?.getType() ?: ""), "os" to device.osName, "osVersion" to device.osVersion,
            "model" to device.deviceModel, "network" to device.networkType, "operatorId" to device.operatorId
        ).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val body = try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.doOutput = true
            connection.outputStream.use { it.write(form.toByteArray()) }
            // Reading the response throws for an error status, which then lands in NET_ERROR;
            // disconnect runs only after a successful read.
            connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }.also { connection.disconnect() }
        } catch (e: SocketTimeoutException) {
            // Catching the timeout before the general Exception keeps OVERTIME apart from
            // NET_ERROR.
            fail(NetErrorCode.OVERTIME, e)
            return
        } catch (e: Exception) {
            fail(NetErrorCode.NET_ERROR, e)
            return
        }
        val list = try {
            // The body must be a JSON object whose data field is an array; a non-object body, a
            // missing field or a bad element all give DATA_ERROR.
            val data = JsonParser.parseString(body).asJsonObject.getAsJsonArray("data")
            data.map { Gson().fromJson(it, ABItemBean::class.java) }
        } catch (e: Exception) {
            fail(NetErrorCode.DATA_ERROR, e)
            return
        }
        AbTestStorage.save(list)
        AbTestLogger.logError("AbTestRequest success: ${list.size}")
        // Listeners are called on the request thread, not the main thread.
        eventListener?.onEvent(AbTestEvent(list.size))
    }

    private fun fail(code: NetErrorCode, e: Exception) {
        AbTestLogger.logError("AbTestRequest $code: $e")
        errorListener?.handleNetError(code)
    }

    companion object {
        fun create(manager: AbTestManager): AbTestSession = AbTestSession(manager)
    }
}
