/*
 * Text view that can paint its glyphs with a top-to-bottom linear gradient. Colors come from XML
 * attributes, or from a GradientColors object that overrides them at draw time. setColorFulEnable
 * toggles the shader and redraws. The gradient is built once, on the first enabled draw, from the
 * colors and line height at that moment, and it repeats every line height down the view.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Draws its text with a vertical gradient when enabled; uses a software layer.
 */

public class ColorFulTextView extends PatchedTextView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean enable = false;
    /**
     * Set only when it is null, so later changes to color or size do not alter a gradient that has
     * already been built.
     */
    private LinearGradient mLinearGradient;
    private Rect mTextBound = new Rect();
    private int topColor;
    private int bottomColor;
    private GradientColors colorFul;

    /**
     * Color pair that, once passed to setColorFul, takes precedence over the XML colors at each
     * enabled draw.
     */
    public static class GradientColors {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int topColor;
        public int bottomColor;

    }

    public ColorFulTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.live_colorful_textview);
        // An absent attribute yields 0xffffff; read as an ARGB int, its alpha byte is zero.
        topColor = typedArray.getColor(R.styleable.live_colorful_textview_color_top, 0xffffff);
        bottomColor = typedArray.getColor(R.styleable.live_colorful_textview_color_bottom, 0xffffff);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public ColorFulTextView(Context context, AttributeSet attrs) {

        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.live_colorful_textview);
        topColor = typedArray.getColor(R.styleable.live_colorful_textview_color_top, 0xffffff);
        bottomColor = typedArray.getColor(R.styleable.live_colorful_textview_color_bottom, 0xffffff);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * No attributes are read here, so both colors stay 0 unless setColorFul supplies them.
     */
    public ColorFulTextView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setColorFul(GradientColors colorFul) {

        this.colorFul = colorFul;
    }


    public void setColorFulEnable(boolean enable) {

        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7827, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.enable = enable;
        // Invalidates so that onDraw runs again and either applies or clears the shader.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7828, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        String text = getText().toString();
        TextPaint textPaint = getPaint();
        if (enable) {
            // The override is copied on every enabled draw, but it only takes effect before the
            // gradient is first built.
            if (colorFul != null) {
                topColor = colorFul.topColor;
                bottomColor = colorFul.bottomColor;

            }
            textPaint.getTextBounds(text, 0, text.length(), mTextBound);
            if (mLinearGradient == null) {

                // Height is one line. For example, a measured height of 90 with 3 lines gives a
                // 30-pixel gradient that REPEAT tiles, so each line gets the full sweep. With no
                // lines yet, the height stays 0.
                int height = 0;
                if (getLineCount() > 0) {
                    height = getMeasuredHeight() / getLineCount();
                }
                mLinearGradient = new LinearGradient(0, 0, 0, height, topColor, bottomColor, Shader.TileMode.REPEAT);
            }
            textPaint.setShader(mLinearGradient);

        } else {

            // The paint is shared with the text view, so the shader must be cleared or the
            // previous gradient would still be drawn.
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }

}
