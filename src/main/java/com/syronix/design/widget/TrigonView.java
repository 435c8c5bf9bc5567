/*
 * Draws a filled, anti-aliased triangle that points up, down, right or left, chosen by the
 * trv_direction attribute (0 top, 1 bottom, 2 right, 3 left; default top), in the trv_color
 * attribute color or a default color resource. onMeasure fixes the size, falling back to dimension
 * resources when a side is not given exactly, and onDraw rebuilds the path from that size on every
 * draw. setColor changes only the paint and requests a redraw.
 */
package com.syronix.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.R;

public class TrigonView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DEFUALT_COLOR = R.color.c1_6;
    /**
     * These values match the integers read from trv_direction; any other value draws nothing,
     * because no switch case adds points to the path.
     */
    private static final int TOP = 0;
    private static final int BOTTOM = 1;
    private static final int RIGHT = 2;
    private static final int LEFT = 3;

    private Paint mPaint;
    private Path mPath;

    /**
     * Size stored by onMeasure and used by onDraw as the triangle's bounding box.
     */
    private int mWidth;
    private int mHeight;
    private int mColor;
    private int mDirection;

    public TrigonView(Context context) {
        this(context, null);
    }

    public TrigonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrigonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init must run before the attributes are read, so that mPaint exists for the color below
        // and mDirection already holds TOP as the attribute default.
        init();

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TrigonViewStyle, 0, 0);

        mColor = typedArray.getColor(R.styleable.TrigonViewStyle_trv_color, ContextCompat.getColor(getContext(), DEFUALT_COLOR));
        mDirection = typedArray.getInt(R.styleable.TrigonViewStyle_trv_direction, mDirection);

        typedArray.recycle();
        mPaint.setColor(mColor);
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPath = new Path();
        mDirection = TOP;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 12345, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // A side falls back to its dimension when the spec mode is not EXACTLY or its size is 0.
        // Left and right triangles take width from the trigon width dimension and height from the
        // trigon height dimension; up and down triangles swap them, so the same pair gives the
        // same triangle turned a quarter turn.
        if (mDirection == RIGHT || mDirection == LEFT) {
            if (mWidth == 0 || widthMode != MeasureSpec.EXACTLY) {
                mWidth = (int) getContext().getResources().getDimension(R.dimen.uxc_guide_trigon_width);
            }
            if (mHeight == 0 || heightMode != MeasureSpec.EXACTLY) {
                mHeight = (int) getContext().getResources().getDimension(R.dimen.uxc_guide_trigon_height);
            }
        } else {
            if (mWidth == 0 || widthMode != MeasureSpec.EXACTLY) {
                mWidth = (int) getContext().getResources().getDimension(R.dimen.uxc_guide_trigon_height);
            }
            if (mHeight == 0 || heightMode != MeasureSpec.EXACTLY) {
                mHeight = (int) getContext().getResources().getDimension(R.dimen.uxc_guide_trigon_width);
            }
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 12346, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        mPath.reset();
        // Each case places three corners inside the box, using integer division for the midpoint;
        // for example, TOP in a 20 by 10 box goes (0,10), (20,10), (10,0), with the tip at top
        // center.
        switch (mDirection) {
            case BOTTOM:
                mPath.moveTo(0, 0);
                mPath.lineTo(mWidth / 2, mHeight);
                mPath.lineTo(mWidth, 0);
                break;
            case RIGHT:
                mPath.moveTo(0, 0);
                mPath.lineTo(0, mHeight);
                mPath.lineTo(mWidth, mHeight / 2);
                break;
            case LEFT:
                mPath.moveTo(0, mHeight / 2);
                mPath.lineTo(mWidth, mHeight);
                mPath.lineTo(mWidth, 0);
                break;
            case TOP:
                mPath.moveTo(0, mHeight);
                mPath.lineTo(mWidth, mHeight);
                mPath.lineTo(mWidth / 2, 0);
                break;
        }
        // Closing joins the third corner back to the first so the fill covers the whole triangle.
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    public void setColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 12347, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mPaint.setColor(color);
        // invalidate schedules onDraw with the new paint color; mColor keeps the value read from
        // the attributes.
        invalidate();
    }
}
