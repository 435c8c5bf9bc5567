/*
 * Draws a white filled shape whose top edge is a quadratic Bezier curve and whose lower part is a
 * rectangle-like body. onMeasure places the points from the measured size: the curve runs from (0,
 * 10) to (width, 10) with its control point at (width / 2, 1.5 × height), then straight lines go
 * down to the bottom corners and the path closes. onDraw draws nothing until the first measure has
 * created the points.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PullBezierView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PullBezierView(Context context) {
        this(context, null);
    }

    public PullBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All five points are created together on the first onMeasure, so a non-null pLeft in onDraw
     * means they all exist. Later measures only move them.
     */
    private Point pLeft, pTop, pRight, pBLeft, pBRight;

    private Paint mPaint;

    public PullBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4083, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect,
                false, 4084, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (pLeft == null) {
            pLeft = new Point(0, 10);
            pRight = new Point();
            pTop = new Point();
            pBLeft = new Point();
            pBRight = new Point();
        }
        pRight.set(width, 10);
        // A control point below the view pulls the curve downward. For a height of 100, the
        // curve's midpoint sits at y = (10 + 2 × 150 + 10) / 4 = 80.
        pTop.set(width / 2, (int) (height * 1.5));
        pBLeft.set(0, height);
        pBRight.set(width, height);
    }

    /**
     * One Path is reused across draws and reset each time, so no new object is made per frame.
     */
    Path path = new Path();

    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 4085, new Class[]{Canvas
                .class}, Void.TYPE).isSupported) {
            return;
        }

        if (pLeft != null) {
            path.reset();
            path.moveTo(pLeft.x, pLeft.y);
            path.quadTo(pTop.x, pTop.y, pRight.x, pRight.y);
            path.lineTo(pBRight.x, pBRight.y);
            path.lineTo(pBLeft.x, pBLeft.y);
            path.close();
            canvas.drawPath(path, mPaint);

        }
    }
}
