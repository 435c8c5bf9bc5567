package com.baidu.homework.livecommon.widget.round;

import androidx.annotation.ColorInt;

/**
 * Implemented by views whose stroke color follows their drawable state.
 * RoundCornerHelper calls setStrokeColor() with the color picked for the view's current state.
 */

public interface RoundStrokeable {

    /**
     * setStrokeColor.
     *
     * @param strokeColor color
     */
    void setStrokeColor(@ColorInt int strokeColor);
}
