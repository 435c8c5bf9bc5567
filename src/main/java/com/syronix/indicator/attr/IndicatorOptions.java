/*
 * Plain mutable settings that IndicatorView writes and BaseRenderer reads on every measure and
 * draw; the setters do no checks and trigger no redraw themselves.
 */
package com.syronix.indicator.attr;

import com.syronix.indicator.util.DimenUtils;

/**
 * What an indicator draws: the page count and the current page with its slide progress, the
 * slider colours and sizes in pixels, and the style, slide mode and orientation that the
 * IndicatorView attributes give.
 */
public class IndicatorOptions {
    /**
     * STYLE_CIRCLE and SLIDE_NORMAL are both 0, so a 0 value selects ovals and a checked slider
     * that jumps between pages.
     */
    public static final int STYLE_CIRCLE = 0;
    public static final int SLIDE_NORMAL = 0;

    private int pageSize;
    private int currentPosition;
    /**
     * The offset toward the next page that onPageScrolled stores; the renderer multiplies it by
     * width plus gap only outside SLIDE_NORMAL.
     */
    private float slideProgress;
    private int normalColor;
    private int checkedColor;
    private int orientation;
    private int indicatorStyle = STYLE_CIRCLE;
    private int slideMode = SLIDE_NORMAL;
    /**
     * Order matters: the checked width and the gap copy this value during construction, so all
     * three start equal at DimenUtils.dpToPx(8.0F).
     */
    private float normalSliderWidth = DimenUtils.dpToPx(8.0F);
    private float checkedSliderWidth = normalSliderWidth;
    private float sliderGap = normalSliderWidth;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public float getSlideProgress() {
        return slideProgress;
    }

    public void setSlideProgress(float slideProgress) {
        this.slideProgress = slideProgress;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getCheckedColor() {
        return checkedColor;
    }

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public int getSlideMode() {
        return slideMode;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public float getNormalSliderWidth() {
        return normalSliderWidth;
    }

    public float getCheckedSliderWidth() {
        return checkedSliderWidth;
    }

    /** The gap between sliders follows the normal width. */
    public void setSliderWidth(float normalSliderWidth, float checkedSliderWidth) {
        // For example, setSliderWidth(16, 24) leaves the gap and the slider height at 16, with the
        // checked slider 8 wider than the rest.
        this.normalSliderWidth = normalSliderWidth;
        this.checkedSliderWidth = checkedSliderWidth;
        this.sliderGap = normalSliderWidth;
    }

    public float getSliderGap() {
        return sliderGap;
    }

    /** Sliders are as high as the normal one is wide. */
    public float getSliderHeight() {
        // Changing the normal width therefore also changes the view's measured height.
        return normalSliderWidth;
    }
}
