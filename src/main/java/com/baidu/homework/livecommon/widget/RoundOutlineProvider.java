/*
 * Builds a rounded-rectangle outline from the view's size each time the outline is asked for, so
 * the clip follows size changes while the radius stays fixed.
 */
package com.baidu.homework.livecommon.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * An outline that is the view's rectangle with corners of the given radius, for clipToOutline.
 */
public class RoundOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
