/*
 * Stores, in a static slot starting with an empty default, a wrapper forwarding every IBaseAppInfo
 * member to the object given to init.
 */
package com.dradenor.infra.commoncore.appinfo

/**
 * 基础属性：VersionCode、VersionName、CUID 等
 *
 */
class BaseAppInfo private constructor(private val baseAppInfo: IBaseAppInfo) :
    IBaseAppInfo by baseAppInfo {
    companion object {
        @Volatile
        private var instance: IBaseAppInfo = EmptyBaseAppInfo()

        @JvmStatic
        internal fun init(info: IBaseAppInfo) {
            instance = BaseAppInfo(info)
        }

        @Suppress("unused")
        @JvmStatic
        fun getInstance(): IBaseAppInfo {
            // Checked only with JVM assertions enabled; otherwise the empty default comes back
            // before init.
            assert(instance !is EmptyBaseAppInfo) { "BaseAppInfo 没有初始化，需要升级lib_common库 或 调用 CommonCoreConfig.init 初始化" }
            return instance
        }
    }
}
