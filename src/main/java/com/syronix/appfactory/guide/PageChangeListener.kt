/*
 * Keeps an IndicatorView, a GuideState and two TextViews in step with a ViewPager2. Scroll
 * progress goes straight to the indicator. Each selection updates the one-based step, moves the
 * indicator, recolours the slider and the jump text from that page's resources, and shows the
 * enter button only on pages that allow it.
 */
package com.syronix.appfactory.guide

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.appfactory.guide.entity.OnBoardingPage
import com.syronix.indicator.IndicatorView

class PageChangeListener(
    private val indicator: IndicatorView,
    private val state: GuideState,
    private val jumpText: TextView,
    private val enterButton: TextView
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, positionOffset, positionOffsetPixels), this, changeQuickRedirect, false, 9531, arrayOf<Class<*>>(Int::class.java, Float::class.java, Int::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Forwards raw offsets so the indicator can animate between pages during a drag, not only
        // after selection.
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 9532, arrayOf<Class<*>>(Int::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        super.onPageSelected(position)
        // The step is one-based: selecting position 2 stores 3.
        state.setStep(position + 1)
        indicator.onPageSelected(position)
        // Indexes OnBoardingPage.values() directly, so it matches the adapter only when the
        // adapter shows the default full list in order.
        val page = OnBoardingPage.values()[position]
        val color1 = Color.parseColor("#1A000000")
        // The first slider colour is a fixed constant; the second comes from the page's
        // indicatorColor resource, resolved with the jump text's context.
        indicator.setSliderColor(color1, ContextCompat.getColor(jumpText.context, page.indicatorColor))
        jumpText.setTextColor(ContextCompat.getColor(jumpText.context, page.jumpFontColor))
        // GONE rather than INVISIBLE, so the hidden button also takes no layout space.
        enterButton.visibility = if (page.enterShow) View.VISIBLE else View.GONE
    }

    companion object {
        // Robust hot-fix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
