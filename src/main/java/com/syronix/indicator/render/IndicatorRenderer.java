/*
 * Contract for drawing an indicator on a Canvas and creating its sliders.
 */
package com.syronix.indicator.render;

import android.graphics.Canvas;

public interface  IndicatorRenderer {
    void draw(Canvas canvas);

    BaseRenderer.Slider createSlider(int page, int offset);
}
