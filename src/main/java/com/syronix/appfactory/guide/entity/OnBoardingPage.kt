/*
 * Defines the three onboarding guide pages in display order, each pairing a drawable, colour
 * values and a hint text.
 */
package com.syronix.appfactory.guide.entity

import com.syronix.airclass.R

enum class OnBoardingPage(
        val imgResource: Int,
        val bgColor: Int,
        val jumpFontColor: Int,
        val indicatorColor: Int,
        val guideHint: String,
        val enterShow : Boolean = false)
{
    ONE(R.drawable.bg_guide_1, -0x1, R.color.color_969696, R.color.color_585CE5, "互动绘本介绍"),
    TWO(R.drawable.bg_guide_2, -0x1, R.color.color_969696, R.color.color_585CE5, "专属绘本介绍"),
    /**
     * Only this last page sets enterShow to true; the others keep the default false.
     */
    THREE(R.drawable.bg_guide_3, -0x1, R.color.color_969696, R.color.color_585CE5, "敬请期待...", true)
}
