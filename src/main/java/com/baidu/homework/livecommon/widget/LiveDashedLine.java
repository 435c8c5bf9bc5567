/*
 * Draws one dashed straight line from the view's origin, along its top edge or along its left edge
 * when isVertical is set. The constructor reads colour, dash length, gap and direction from the
 * LiveDashedLine attributes and prepares the paint and dash effect once. onMeasure rebuilds the
 * path to the newly measured length, and onDraw strokes that path, so the line follows the latest
 * measured size.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveDashedLine extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so changing the direction needs a new view.
     */
    private final boolean isVertical;
    private Paint paint = null;
    private Path path = null;
    private PathEffect pathEffect = null;

    public LiveDashedLine(Context context) {
        this(context, null);
    }

    public LiveDashedLine(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LiveDashedLine);
        int color = typedArray.getColor(R.styleable.LiveDashedLine_lineColor, 14211288);
        // Dash and gap lengths are in pixels, converted from the attribute's dimension unit; each
        // is 1 px when unset.
        float dashWidth = typedArray.getDimension(R.styleable.LiveDashedLine_dashWidth, 1.0f);
        float dashGap = typedArray.getDimension(R.styleable.LiveDashedLine_dashGap, 1.0f);
        this.isVertical = typedArray.getBoolean(R.styleable.LiveDashedLine_isVertical, false);
        typedArray.recycle();
        this.paint = new Paint();
        this.path = new Path();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(color);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(20.0f);
        // The interval array alternates on and off lengths, and phase 0 starts with a dash at the
        // origin. Example: dashWidth 4 and dashGap 2 over a 100 px line give dashes at 0–4, 6–10,
        // up to 96–100, 17 in all.
        this.pathEffect = new DashPathEffect(new float[]{dashWidth, dashGap}, 0.0f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 7881, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reset first so that repeated measure passes replace the segment instead of stacking new
        // ones onto the path.
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        if (this.isVertical) {
            this.path.lineTo(0.0f, getMeasuredHeight());
        } else {
            this.path.lineTo(getMeasuredWidth(), 0.0f);
        }
        this.paint.setPathEffect(this.pathEffect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7882, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.onDraw(canvas);
            canvas.drawPath(this.path, this.paint);
        }
    }
}
