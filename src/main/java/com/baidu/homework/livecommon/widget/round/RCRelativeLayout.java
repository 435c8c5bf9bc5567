/*
 * Draws the children into an offscreen layer the size of the helper's bounds, then has
 * RoundCornerHelper draw over them inside that layer before it is merged back. The helper's bounds
 * follow every size change, and its stroke color follows the drawable state. With clipping off,
 * children draw as in a plain RelativeLayout.
 */
package com.baidu.homework.livecommon.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children are clipped to round corners (the RCAttrs attributes, drawn by
 * RoundCornerHelper). setClipLayout(false) turns the clipping off, for callers that clip with an
 * outline instead.
 */
public class RCRelativeLayout extends RelativeLayout implements RoundStrokeable {
    private final RoundCornerHelper helper = new RoundCornerHelper();
    private boolean clipLayout = true;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The corner attributes are read once, at construction.
        helper.loadAttributes(context, attrs);
    }

    public void setClipLayout(boolean clipLayout) {
        this.clipLayout = clipLayout;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds must follow the new size before the next draw, because dispatchDraw sizes the
        // layer from them.
        helper.setBounds(this, w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!clipLayout) {
            super.dispatchDraw(canvas);
            return;
        }
        // With a separate layer, what the helper draws combines only with the children just drawn
        // and not with what lies behind the layout; restoreToCount merges the layer back.
        int layer = canvas.saveLayer(helper.bounds, null);
        super.dispatchDraw(canvas);
        helper.draw(canvas);
        canvas.restoreToCount(layer);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Lets the helper pick the stroke color for the new drawable state.
        helper.updateStrokeColor(this);
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        helper.strokeColor = strokeColor;
        invalidate();
    }
}
