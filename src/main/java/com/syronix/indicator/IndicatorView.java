/*
 * Keeps one IndicatorOptions that the attributes and the pager callbacks write and that
 * BaseRenderer reads when measuring and drawing. A scroll stores the page and its offset, and a
 * selection stores the page with no offset; each change invalidates so onDraw repaints from the
 * new state.
 */
package com.syronix.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.syronix.indicator.attr.IndicatorAttrs;
import com.syronix.indicator.attr.IndicatorOptions;
import com.syronix.indicator.base.IIndicator;
import com.syronix.indicator.render.BaseRenderer;

/**
 * A row of page sliders that follows a pager: the pager's callbacks move the checked slider.
 */
public class IndicatorView extends View implements IIndicator {
    private final IndicatorOptions options = new IndicatorOptions();
    /**
     * Must stay below options: field initializers run in order, and the renderer needs the same
     * options instance, not null.
     */
    private final BaseRenderer renderer = new BaseRenderer(options);

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IndicatorAttrs.applyAttributes(context, attrs, options);
    }

    public void setPageSize(int pageSize) {
        options.setPageSize(pageSize);
        // The page count changes the measured width, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        options.setNormalColor(normalColor);
        options.setCheckedColor(checkedColor);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        options.setCurrentPosition(position);
        options.setSlideProgress(positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        options.setCurrentPosition(position);
        options.setSlideProgress(0);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored: the width is the renderer's total rounded up,
        // and the height is the slider height.
        setMeasuredDimension((int) Math.ceil(renderer.measureWidth()), (int) Math.ceil(options.getSliderHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas);
    }
}
