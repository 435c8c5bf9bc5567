/*
 * Fills the process-wide Application holder and the app-info holder in one call; later calls
 * return early, keeping the first arguments.
 */
package com.dradenor.infra.commoncore

import android.app.Application
import com.dradenor.infra.commoncore.app.ApplicationHolder
import com.dradenor.infra.commoncore.appinfo.BaseAppInfo
import com.dradenor.infra.commoncore.appinfo.IBaseAppInfo

/**
 * 初始化 ApplicationHolder 与 BaseAppInfo，只会执行一次
 *
 * BaseAppInfo 初始化，需要传入 IBaseAppInfo 的实现对象
 */
object CommonCoreConfig {
    @JvmStatic
    fun init(application: Application, info: IBaseAppInfo) {
        if (isInitialized) {
            return
        }
        ApplicationHolder.init(application)
        BaseAppInfo.init(info)
        // Set only after both holders are filled.
        isInitialized = true
    }

    @Volatile
    private var isInitialized = false
}
