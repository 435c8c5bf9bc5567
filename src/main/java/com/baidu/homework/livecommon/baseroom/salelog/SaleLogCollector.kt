/*
 * A TagLogger that writes one hall-type entry through Arc each time an instance is built,
 * recording whether it was created as native.
 */
package com.baidu.homework.livecommon.baseroom.salelog

import com.syronix.arc.gate.Arc
import com.syronix.common.logger.TagLogger

class SaleLogCollector constructor(private val bizName: String = "", isNative: Boolean = true) : TagLogger(bizName, isNative) {
    init {
        Arc.writeLogWithType("hall", 2,
            "zbapp_SaleLogCollector", "SaleLogCollector init() isNative : $isNative", "", "", "")
    }
}
