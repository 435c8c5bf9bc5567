/*
 * Keeps one DataPage per Activity in DataPoolTracker and fills it as page, event and network
 * callbacks arrive. createDataPool must run first, because every other method returns early when
 * DataPoolTracker has no page for the activity. Event and network records are merged into the
 * page's nested maps, and the page is written back after each addition.
 */
package com.dradenor.doraemon.tracker.pool

import android.app.Activity
import com.dradenor.doraemon.common.data.ContextsDataPool
import com.dradenor.doraemon.common.data.DataPage
import com.dradenor.doraemon.common.data.EventData
import com.dradenor.doraemon.common.data.NetworkData
import com.dradenor.doraemon.tracker.listener.IEventData
import com.dradenor.doraemon.tracker.listener.INetworkData

object DataPageTracker : IEventData, INetworkData {

    fun createDataPool(activity: Activity, pid: String) {
        // Starts the page at the current time, with the other values at zero or null until later
        // callbacks fill them.
        val dataPage = DataPage(pid, System.currentTimeMillis(), 0L, null, null, null)
        DataPoolTracker.addDataPage(activity, dataPage)
    }

    fun destroyDataPool(activity: Activity) {
        // Only stamps the end time; the page itself stays registered.
        val dataPage = DataPoolTracker.getDataPage(activity) ?: return
        dataPage.et = System.currentTimeMillis()
    }


    fun setContextsDataPool(activity: Activity, key: String) {
        val dataPage = DataPoolTracker.getDataPage(activity) ?: return
        // Each call replaces any earlier contexts value.
        dataPage.contexts = ContextsDataPool(key)
    }

    override fun addEventData(activity: Activity, eventData: EventData) {
        val dataPage = DataPoolTracker.getDataPage(activity)?: return
        // pageIn and pageOut overwrite the start and end times, so these hold the latest such
        // event; every type, these two included, is also recorded in events.
        when (eventData.ty) {
            "pageIn" -> {
                dataPage.st = System.currentTimeMillis()
                dataPage.events = assemblyDataMap(dataPage, eventData)
            }
            "pageOut" -> {
                dataPage.et = System.currentTimeMillis()
                dataPage.events = assemblyDataMap(dataPage, eventData)
            }
            else -> {
                dataPage.events = assemblyDataMap(dataPage, eventData)
            }
        }
        // Writes the updated page back for this activity.
        DataPoolTracker.addDataPage(activity, dataPage)
    }

    /**
     *    按事件类型 => 事件 id => 事件列表 归并当前页面的事件数据
     */
    private fun assemblyDataMap(
        page: DataPage,
        data: EventData
    ): LinkedHashMap<String, LinkedHashMap<String, ArrayList<EventData>>> {
        // Example: with events {"click": {"b1": [e1]}}, another click with id "b1" is appended to
        // that list, id "b2" starts a new list under "click", and a new type gets its own inner
        // map. A null ty or id throws where it is first stored.
        var allDataMap = page.events
        if (allDataMap == null) {
            val insetMap = LinkedHashMap<String, ArrayList<EventData>>()
            insetMap[data.id!!] = arrayListOf(data)
            allDataMap = LinkedHashMap()
            allDataMap[data.ty!!] = insetMap
        } else {
            val insetMap = allDataMap[data.ty] ?: LinkedHashMap()
            val insetList = insetMap[data.id]
            if (insetList != null) {
                insetList.add(data)
            } else {
                insetMap[data.id!!] = arrayListOf(data)
                allDataMap[data.ty!!] = insetMap
            }
        }
        return allDataMap
    }

    override fun addNetworkData(activity: Activity, type: String, netWorkData: NetworkData) {
        val dataPage = DataPoolTracker.getDataPage(activity) ?: return
        // Network callbacks share st and et with page events, so a request can overwrite the page
        // times; any other type only records the data.
        when (type) {
            "reqStart" -> {
                dataPage.st = System.currentTimeMillis()
            }
            "reqSucc", "reqFail" -> {
                dataPage.et = System.currentTimeMillis()
            }
        }
        dataPage.networks = assemblyNetDataMap(dataPage, netWorkData)
        DataPoolTracker.addDataPage(activity, dataPage)
    }

    /**
     *    按 uri 归并网络数据
     */
    private fun assemblyNetDataMap(
        page: DataPage,
        data: NetworkData
    ): LinkedHashMap<String, ArrayList<NetworkData>> {
        // Groups records by uri. The first record for a uri starts a new list and later ones are
        // appended, and a null uri throws where it is first stored.
        var netDataMap = page.networks
        if (netDataMap == null) {
            netDataMap = LinkedHashMap()
            netDataMap[data.uri!!] = arrayListOf(data)
        } else {
            val insetList = netDataMap[data.uri]
            if (insetList != null) {
                insetList.add(data)
            } else {
                netDataMap[data.uri!!] = arrayListOf(data)
            }
        }
        return netDataMap
    }
}
