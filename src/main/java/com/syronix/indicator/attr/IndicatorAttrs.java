/*
 * Copies the IndicatorView XML attributes onto an IndicatorOptions object, filling in defaults for
 * any attribute the layout leaves out. With a null AttributeSet the options are left untouched.
 */
package com.syronix.indicator.attr;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.indicator.R;
import com.syronix.indicator.util.DimenUtils;

public class IndicatorAttrs {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyAttributes(Context context, AttributeSet attrs, IndicatorOptions options) {
        if (PatchProxy.proxy(new Object[]{context, attrs, options}, null, changeQuickRedirect, true, 13541, new Class[]{Context.class, AttributeSet.class, IndicatorOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        if (attrs != null) {
            // Every value is read from the TypedArray into locals before recycle, since the array
            // must not be used once recycled.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            int sliderMode = typedArray.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0);
            int sliderStyle = typedArray.getInt(R.styleable.IndicatorView_vpi_style, 0);
            int sliderCheckedColor = typedArray.getColor(R.styleable.IndicatorView_vpi_slider_checked_color, Color.parseColor("#6C6D72"));
            int sliderNormalColor = typedArray.getColor(R.styleable.IndicatorView_vpi_slider_normal_color, Color.parseColor("#8C18171C"));
            int orientation = typedArray.getInt(R.styleable.IndicatorView_vpi_orientation, 0);
            // Slide mode, style and orientation default to 0, and the radius defaults to 8dp
            // passed through DimenUtils.dpToPx; getDimension returns pixels as a float.
            float radius = typedArray.getDimension(R.styleable.IndicatorView_vpi_slider_radius, DimenUtils.dpToPx(8.0F));
            options.setCheckedColor(sliderCheckedColor);
            options.setNormalColor(sliderNormalColor);
            options.setOrientation(orientation);
            options.setIndicatorStyle(sliderStyle);
            options.setSlideMode(sliderMode);
            // The radius is doubled into a diameter for both arguments: a radius of 16px gives
            // setSliderWidth(32, 32).
            options.setSliderWidth(radius * 2, radius * 2);
            typedArray.recycle();
        }
    }
}
