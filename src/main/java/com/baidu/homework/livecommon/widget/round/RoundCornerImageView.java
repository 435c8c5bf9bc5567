/*
 * An ImageView that clips its content to a rounded rectangle covering the whole view, with one
 * radius for every corner. The setters change the radius and post an invalidate, so the next
 * onDraw uses the new value. A RuntimeException thrown while drawing the image is logged instead
 * of thrown.
 */
package com.baidu.homework.livecommon.widget.round;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.baidu.homework.imsdk.common.ImLogger;

public class RoundCornerImageView extends AppCompatImageView {

    /**
     * In pixels; the default of 18 is a raw pixel value, not dp.
     */
    private float mRadius = 18.0f;
    private Path mClipPath = new Path();
    private RectF mRect = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadiusDp(float radiusDp) {
        // Example: 6dp at density 2 gives 12px.
        mRadius = dp2px(radiusDp, getResources());
        postInvalidate();
    }

    public void setRadiusPx(int radiusPx) {
        mRadius = radiusPx;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rebuilt on each draw so that size changes take effect; padding is ignored.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Only the image drawn by super.onDraw is clipped, because View.draw paints the background
        // before onDraw.
        canvas.clipPath(mClipPath);
        try{
            super.onDraw(canvas);
        }catch (RuntimeException e){
            ImLogger.log("" + e.toString());
        }
    }

    private float dp2px(float dp, Resources resources) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
