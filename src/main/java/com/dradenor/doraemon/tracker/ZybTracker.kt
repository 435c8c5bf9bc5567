/*
 * Collects tracking events and reports them through Statistics.onNlogStatEvent as a flat key/value
 * list: page, url, params, then every global entry. The page name comes from the per-activity map
 * filled by setContextsDataPool. Failing that it is the activity's simple class name, and failing
 * that the last name set for any activity. testEnabled only adds an info log of each event.
 */
package com.dradenor.doraemon.tracker

import android.app.Activity
import android.app.Application
import android.util.Log
import com.baidu.homework.common.net.FileDownloader
import com.dradenor.doraemon.tracker.config.EventConfiguration
import com.dradenor.doraemon.tracker.listener.IEventDataType
import com.dradenor.nlog.statistics.Statistics
import com.syronix.nlog.api.TrackerSettings
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 埋点采集: 采集的事件带上所在页面名与全局数据, 经 Statistics 上报; 测试模式下同时写日志
 */
object ZybTracker : IEventDataType {
    private const val TAG = "ZybTracker"

    private var settings: TrackerSettings? = null
    private val globalData = ConcurrentHashMap<String, String>()
    /**
     * Weak keys let entries vanish once an activity is collected; WeakHashMap is not synchronized,
     * so every access locks it.
     */
    private val pages = WeakHashMap<Activity, String>()

    @Volatile
    private var testEnabled = false

    @Volatile
    private var currentPage = ""

    fun init(application: Application, settings: TrackerSettings) {
        this.settings = settings
    }

    fun putGlobalDataMap(key: String, value: String?) {
        // ConcurrentHashMap accepts no null values, so null removes the key instead.
        if (value == null) globalData.remove(key) else globalData[key] = value
    }

    fun setContextsDataPool(activity: Activity, pageName: String) {
        synchronized(pages) { pages[activity] = pageName }
        currentPage = pageName
    }

    override fun addTrackerEvent(eventConfig: EventConfiguration) {
        val activity = eventConfig.activity
        // For example, an unregistered MainActivity gives MainActivity, and a null activity gives
        // currentPage, which starts empty.
        val page = activity?.let { synchronized(pages) { pages[it] } } ?: activity?.javaClass?.simpleName ?: currentPage
        val params = ArrayList<String>()
        params.add("page"); params.add(page)
        params.add("url"); params.add(eventConfig.url)
        params.add("params"); params.add(eventConfig.params)
        for ((k, v) in globalData) {
            params.add(k); params.add(v)
        }
        if (testEnabled) {
            Log.i(TAG, "${eventConfig.eventType} $params")
        }
        Statistics.onNlogStatEvent(eventConfig.eventType, *params.toTypedArray())
    }

    /**
     * 打开或关闭测试模式, 成功后以新的状态回调
     */
    fun enableTest(enable: Boolean, success: FileDownloader.DownloadSuccessListener<Any>?, error: FileDownloader.ErrorListener?) {
        testEnabled = enable
        // The success listener runs at once, on the caller's thread, with the new flag.
        success?.onResponse(enable)
    }

    /**
     * 测试状态与当前页面, 如 "test=true,page=Main"
     */
    fun getTestState(): String = "test=$testEnabled,page=$currentPage"
}
