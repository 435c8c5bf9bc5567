/*
 * Reads every size, colour and position from the shared IndicatorOptions at draw time, so it holds
 * no state of its own beyond one Paint that both passes reuse with different colours. Slot centres
 * come from DimenUtils.calculateOffset with the widest slider width, and each shape spans from 0
 * to the slider height.
 */
package com.syronix.indicator.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.syronix.indicator.attr.IndicatorOptions;
import com.syronix.indicator.util.DimenUtils;

/**
 * Draws one normal slider a page, then the checked slider over the current page, moved on by the
 * slide offset. A circle style draws ovals, any other style rounded rectangles.
 */
public class BaseRenderer implements IndicatorRenderer {
    private final IndicatorOptions options;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The rectangle that one slider takes, in the indicator's coordinates. */
    public static class Slider {
        public final RectF bounds;

        public Slider(RectF bounds) {
            this.bounds = bounds;
        }
    }

    public BaseRenderer(IndicatorOptions options) {
        this.options = options;
    }

    /** The indicator's width: every slot, with room for a wider checked slider. */
    public float measureWidth() {
        int pages = options.getPageSize();
        if (pages <= 0) {
            return 0;
        }
        // For example, 3 pages with normal width 16, gap 16 and checked width 24 give 48 + 32 + 8
        // = 88; a checked slider no wider than normal adds nothing.
        return pages * options.getNormalSliderWidth() + (pages - 1) * options.getSliderGap()
                + Math.max(0, options.getCheckedSliderWidth() - options.getNormalSliderWidth());
    }

    @Override
    public void draw(Canvas canvas) {
        float maxWidth = Math.max(options.getNormalSliderWidth(), options.getCheckedSliderWidth());
        // The colour is set once for all normal sliders, then switched before the checked one,
        // which is drawn last so it covers its slot.
        paint.setColor(options.getNormalColor());
        for (int page = 0; page < options.getPageSize(); page++) {
            float center = DimenUtils.INSTANCE.calculateOffset(options, maxWidth, page);
            drawSlider(canvas, center, options.getNormalSliderWidth());
        }
        // With no pages there is no current slot, so no checked slider is drawn.
        if (options.getPageSize() > 0) {
            paint.setColor(options.getCheckedColor());
            Slider slider = createSlider(options.getCurrentPosition(), slideOffset());
            drawShape(canvas, slider.bounds);
        }
    }

    /** A smooth slide mode moves the checked slider with the scroll; the normal mode jumps. */
    private int slideOffset() {
        if (options.getSlideMode() == IndicatorOptions.SLIDE_NORMAL) {
            return 0;
        }
        // For example, progress 0.5 with normal width 16 and gap 16 moves the checked slider 16
        // pixels, halfway to the next slot.
        return Math.round(options.getSlideProgress() * (options.getNormalSliderWidth() + options.getSliderGap()));
    }

    @Override
    public Slider createSlider(int page, int offset) {
        float maxWidth = Math.max(options.getNormalSliderWidth(), options.getCheckedSliderWidth());
        float center = DimenUtils.INSTANCE.calculateOffset(options, maxWidth, page) + offset;
        // The checked slider uses its own width around the slot centre, shifted by the offset in
        // pixels.
        float half = options.getCheckedSliderWidth() / 2;
        return new Slider(new RectF(center - half, 0, center + half, options.getSliderHeight()));
    }

    private void drawSlider(Canvas canvas, float center, float width) {
        drawShape(canvas, new RectF(center - width / 2, 0, center + width / 2, options.getSliderHeight()));
    }

    private void drawShape(Canvas canvas, RectF bounds) {
        if (options.getIndicatorStyle() == IndicatorOptions.STYLE_CIRCLE) {
            canvas.drawOval(bounds, paint);
        } else {
            // A radius of half the height gives rounded ends on rectangles.
            float radius = bounds.height() / 2;
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }
}
