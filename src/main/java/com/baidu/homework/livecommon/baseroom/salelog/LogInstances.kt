/*
 * Provides shared sale-log collectors and tagged loggers as companion fields. Each is built once,
 * when the companion is first touched, and @JvmField exposes it to Java as a plain static field.
 */
package com.baidu.homework.livecommon.baseroom.salelog

import com.syronix.common.logger.TagLogger

class LogInstances {
    companion object {
        @JvmField
        val defaultCollector = SaleLogCollector()
        @JvmField
        val emptyCollector = SaleLogCollector(isNative = false)
        @JvmField
        val homeMainLogger = TagLogger("HomeMain", true)
        @JvmField
        val attendClassLogger = TagLogger("FeAttendClass", true)
        @JvmField
        val emptyLogger = TagLogger("", true)
        @JvmField
        val selectCourseLogger = TagLogger("FeSelectCourse", true)
        /**
         * Uses the same tag as selectCourseLogger but is a separate instance.
         */
        @JvmField
        val selectCourseLogger2 = TagLogger("FeSelectCourse", true)

        @JvmField
        val actionLogger = TagLogger("FeAction", true)

    }
}
