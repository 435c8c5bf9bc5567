package com.baidu.homework.livecommon.baseroom.salelog

import com.syronix.common.logger.TagLogger

class LogInstances {
    companion object {
        @JvmField
        val defaultCollector = SaleLogCollector()
        @JvmField
        val emptyCollector = SaleLogCollector(isNative = false)
        @JvmField
        val homeMainLogger = TagLogger("HomeMain", isNative = true)
        @JvmField
        val attendClassLogger = TagLogger("FeAttendClass", isNative = true)
        @JvmField
        val emptyLogger = TagLogger("", isNative = true)
        @JvmField
        val selectCourseLogger = TagLogger("FeSelectCourse", isNative = true)
        @JvmField
        val selectCourseLogger2 = TagLogger("FeSelectCourse", isNative = true)

        @JvmField
        val actionLogger = TagLogger("FeAction", isNative = true)

    }
}
