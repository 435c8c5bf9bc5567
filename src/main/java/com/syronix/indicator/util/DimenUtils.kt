/*
 * Converts dp to pixels using the system display density, and works out where an indicator slider
 * sits for a given index. Both public methods let a patch in changeQuickRedirect take over through
 * PatchProxy, and return the patch's boxed result when it does.
 */
package com.syronix.indicator.util

import android.content.res.Resources
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.indicator.attr.IndicatorOptions

object DimenUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 屏幕密度转换
     */
    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        // The receiver is null and the static flag is true because dpToPx is a @JvmStatic function
        // called without an instance.
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(java.lang.Float.valueOf(dpValue)),
            null,
            changeQuickRedirect,
            true,
            13543,
            arrayOf<Class<*>>(java.lang.Float.TYPE),
            Integer.TYPE
        )
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Int)
        }
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 计算偏移量
     */
    fun calculateOffset(indicatorOptions: IndicatorOptions, indicatorWidth: Float, index: Int): Float {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(indicatorOptions, java.lang.Float.valueOf(indicatorWidth), Integer.valueOf(index)),
            this,
            changeQuickRedirect,
            false,
            13544,
            arrayOf<Class<*>>(IndicatorOptions::class.java, java.lang.Float.TYPE, Integer.TYPE),
            java.lang.Float.TYPE
        )
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Float)
        }
        // This gives the slider's centre: half of indicatorWidth, plus one normalSliderWidth and
        // one gap for each earlier slot. For example, a width of 8, a slider width of 8, a gap of
        // 4 and index 2 give 4 + 24 = 28.
        return indicatorWidth / 2 + (indicatorOptions.normalSliderWidth + indicatorOptions.sliderGap) * index
    }

    fun Float.half(): Float {
        return this / 2
    }
}
