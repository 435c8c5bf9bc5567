/*
 * Keeps one DataPage per Activity in a WeakHashMap, locked on each access, so a page goes away
 * once its activity is collected. Adding again for the same activity replaces the page, and
 * getDataPage gives null when none is held. globalDataPool can be read publicly but is set only
 * through setGlobalDataPool.
 */
package com.dradenor.doraemon.tracker.pool

import android.app.Activity
import com.dradenor.doraemon.common.data.DataPage
import com.dradenor.doraemon.common.data.GlobalDataPool
import com.dradenor.doraemon.tracker.listener.IDataPool
import java.util.WeakHashMap

/**
 * 数据池: 每个页面 (Activity) 一个 DataPage, 页面销毁后随之释放
 */
object DataPoolTracker : IDataPool {
    private val pages = WeakHashMap<Activity, DataPage>()

    @Volatile
    var globalDataPool: GlobalDataPool? = null
        private set

    override fun setGlobalDataPool(globalDataPool: GlobalDataPool?) {
        this.globalDataPool = globalDataPool
    }

    override fun addDataPage(act: Activity, dataPage: DataPage) {
        synchronized(pages) { pages[act] = dataPage }
    }

    fun getDataPage(act: Activity): DataPage? = synchronized(pages) { pages[act] }
}
