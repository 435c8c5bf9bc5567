/*
 * Queries HybridManager's router on each call for one keyed A/B flag.
 */
package com.syronix.abtest

import com.syronix.export.HybridManager

class AbTestSwitch(private val key: String) {

    fun isEnabled(): Boolean {
        return HybridManager.getInstance().router.isAbTestEnabled(key)
    }
}
