/*
 * Holds the current onboarding step; PageChangeListener sets it to the selected position plus one.
 */
package com.syronix.appfactory.guide

import com.meituan.robust.ChangeQuickRedirect

class GuideState {
    private var step: Int = 0

    fun setStep(step: Int) {
        this.step = step
    }

    companion object {
        // Robust hot-fix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
