/*
 * Keeps one Application in a static slot that module code fills through init and any caller reads
 * through getInstance, which throws until init has run.
 */
package com.dradenor.infra.commoncore.app

import android.app.Application

/**
 * 进程级 Application 持有者，需先调用 CommonCoreConfig.init 初始化
 *
 */
class ApplicationHolder(
        val application: Application
) {

    companion object {
        @Volatile
        private var instance: ApplicationHolder? = null

        @JvmStatic
        internal fun init(application: Application) {
            // Each call replaces the held instance.
            instance = ApplicationHolder(application = application)
        }

        @Suppress("unused")
        @JvmStatic
        fun getInstance(): ApplicationHolder {
            return instance ?: throw RuntimeException("AbsApplication 没有初始化，需要升级lib_common库 或 调用 CommonCoreConfig.init 初始化")
        }
    }
}
