/*
 * Reads a stored MixRoomLocalTag to tell whether the mix room is in local mode, and turns
 * statistics off in that case. One lazily built shared instance serves all callers.
 */
package com.baidu.homework.livecommon.cache.offline

import com.syronix.common.datastorage.DataStorage

class OfflineCache {
    /**
     * 读取本地存储中混排课是否为本地模式的标记
     */
    fun isMixRoomLocal() : Boolean {
        val data = DataStorage.getObject(OfflineCommonPreference.KEY_OFFLINE_IS_MIX_LOCAL, MixRoomLocalTag::class.java)
        // A missing stored tag counts as not local.
        return  data?.isLocal() == true
    }

    /**
     * 本地模式的混排课不打点
     */
    fun isStatDisabled(): Boolean = isMixRoomLocal()

    companion object {
        // SYNCHRONIZED ensures a single instance even when several threads touch it first at the
        // same time.
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OfflineCache() }
        val instance by instanceHolder
    }
}
