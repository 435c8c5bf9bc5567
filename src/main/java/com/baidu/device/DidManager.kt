/*
 * Keeps one device id per install in shared preferences and hands it out through a single shared
 * instance. fetch does not read appName or uid, so it does not depend on init having been called.
 */
package com.baidu.device

import android.content.Context
import com.baidu.device.utils.DesUtils
import com.baidu.device.utils.DeviceIds
import java.util.UUID

/**
 * 设备号(did)的入口：init 记下应用名和用户，fetch 取出已保存的 did，没有时由设备信息生成并保存，
 * 然后通知调用者。
 */
class DidManager private constructor() {
    var appName: String = ""
        private set
    var uid: String = ""
        private set

    /**
     * Volatile, so a did written by fetch on one thread is seen by getDid on another.
     */
    @Volatile
    private var did: String = ""

    fun init(appName: String, uid: String): DidManager {
        this.appName = appName
        this.uid = uid
        return this
    }

    /**
     * 还没有 fetch 过时返回空串。
     */
    fun getDid(): String = did

    fun fetch(context: Context, notifier: Notifier?) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val saved = prefs.getString(KEY_DID, null)
        // A missing value is replaced by a newly created one rather than returned. So is a stored
        // value that fails the isMd5 check.
        val data = if (saved != null && DeviceIds.IdValidator.isMd5(saved)) {
            DidData(saved, DidErr.success, DidSrc.cache)
        } else {
            val created = create(context)
            // apply writes to disk asynchronously, so the caller does not wait for the disk. The
            // new id is used straight away from memory.
            prefs.edit().putString(KEY_DID, created).apply()
            DidData(created, DidErr.success, DidSrc.create)
        }
        did = data.did
        notifier?.notify(context, data)
    }

    /**
     * 有效的 androidId 给出同一台设备上不变的 did；取不到时用随机的 UUID。
     */
    private fun create(context: Context): String {
        val androidId = try {
            DeviceIds.getAndroidId(context)
        } catch (e: Exception) {
            DeviceLog.Logger.getInstance().log(e.message)
            ""
        }
        // Example: a non-empty androidId joined with brand and model gives the same seed, and so
        // the same hash, on every call on that device. An empty androidId gives a new random seed
        // each time, which is why fetch saves the result.
        val seed = if (androidId.isEmpty()) UUID.randomUUID().toString()
        else androidId + DeviceIds.getBrand() + DeviceIds.getModel()
        return DesUtils.md5(seed)
    }

    companion object {
        private const val PREFS = "device_did"
        private const val KEY_DID = "did"
        private val instance = DidManager()

        @JvmStatic
        fun getInstance(): DidManager = instance
    }
}
