/*
 * Caches the hash in a volatile field after the first non-empty Android ID; a null from md5 also
 * leaves it empty, so the next call tries again.
 */
package com.dradenor.adid

import android.content.Context
import com.dradenor.privacy.TMAtomicOnceGetters

/**
 * 应用内的设备标识 ADID: Android ID 的 MD5; 取不到 Android ID (未同意隐私协议) 时为空串, 下次再取
 */
object ADidHelper {
    @Volatile
    private var aDid: String = ""

    fun getADid(context: Context): String {
        if (aDid.isEmpty()) {
            val androidId = TMAtomicOnceGetters.getAndroidId(context)
            if (androidId.isNotEmpty()) {
                aDid = Md5Utils.md5(androidId) ?: ""
            }
        }
        return aDid
    }
}
