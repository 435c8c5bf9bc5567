/*
 * Draws an animated crop hint over a given rectangle: a white dashed outline that scales between
 * full and three-quarter size, white dots at its corners, and a hand image at the moving
 * bottom-right corner. init prepares the paints and the bitmap for all three constructors.
 * startAnim stores the rectangle and runs a ValueAnimator whose updates trigger redraws, and
 * onDraw reads the current animated value to place everything. The view hides itself when the
 * animation ends or on a touch-down, and nothing is drawn unless the animator started by startAnim
 * is running.
 */
package com.baidu.homework.common.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;

public class CropGuideView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CropGuideView(Context context) {
        super(context);
        init(context);
    }

    public CropGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private Paint mDashPaint;
    private Paint mPointPaint;
    /**
     * Pixel sizes converted from dp in init; mPointWidth is both the dot radius and the dash
     * length.
     */
    private int mDashWidth;
    private int mPointWidth;
    private Bitmap mHandImage;
    private ValueAnimator mValueAnimator;
    /**
     * Target rectangle in this view's coordinates, set only by startAnim; onDraw reads it only
     * while the animator runs.
     */
    private RectF mRect;

    /**
     * onDraw pairs this flag with isRunning, so drawing stops once the animator ends.
     */
    private boolean mAnimPlaying;

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3369, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        mDashWidth = DensityUtils.dpToPx(2.0F);
        mPointWidth = DensityUtils.dpToPx(8.0F);
        mDashPaint = new Paint();
        mPointPaint = new Paint();
        mDashPaint.setColor(Color.WHITE);
        mPointPaint.setColor(Color.WHITE);
        mPointPaint.setAntiAlias(true);
        mDashPaint.setStrokeWidth(mDashWidth);
        mPointPaint.setAntiAlias(true);
        mDashPaint.setStyle(Paint.Style.STROKE);
        // The dash pattern is mPointWidth on and half of it off, with integer halving; for
        // example, 21px gives 21px dashes and 10px gaps.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{mPointWidth, mPointWidth / 2}, 1));

        try {
            // If decoding the hand image runs out of memory, the error is caught and mHandImage
            // stays null, which onDraw checks before drawing the hand.
            mHandImage = BitmapFactory.decodeResource(getResources(), R.drawable.camera_crop_guide_hand);
        } catch (OutOfMemoryError e) {
        }
    }

    public void startAnim(RectF rect) {
        if (PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 3370, new Class[]{RectF.class},
                void.class).isSupported) {
            return;
        }
        mRect = rect;
        mAnimPlaying = true;
        // The scale factor goes from 1.0 down to 0.75. With REVERSE and 3 repeats the animator
        // plays 4 passes of 1500ms, about 6 seconds, and ends back at 1.0.
        mValueAnimator = ValueAnimator.ofFloat(1.0f, 0.75f);
        mValueAnimator.setDuration(1500);
        mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mValueAnimator.setRepeatCount(3);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame requests a redraw, and postInvalidate may be called from
                // any thread.
                postInvalidate();
            }
        });
        mValueAnimator.start();
        // The end listener is attached after start() but still fires when the run finishes, hiding
        // the view.
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3371,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any touch-down dismisses the hint; the event is still passed on to View's default
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setVisibility(View.GONE);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 3372, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (mAnimPlaying && mValueAnimator != null && mValueAnimator.isRunning()) {
            float animVal = (Float) mValueAnimator.getAnimatedValue();

            // The top-left corner stays fixed while the right and bottom edges move with the
            // scale. For example, a 400x200 rect at (100,50) with animVal 0.75 gives right 400 and
            // bottom 200.
            int left = (int) mRect.left;
            int top = (int) mRect.top;
            int right = (int) (mRect.left + mRect.width() * animVal);
            int bottom = (int) (mRect.top + mRect.height() * animVal);

            // Translating and then scaling shrinks the outline toward its top-left corner,
            // matching right and bottom above; the stroke width and dashes scale with it.
            canvas.save();
            canvas.translate(left, top);
            canvas.scale(animVal, animVal);
            canvas.drawRect(0, 0, mRect.width(), mRect.height(), mDashPaint);
            canvas.restore();

            //小圆点
            canvas.save();
            // One dot of radius mPointWidth goes at each corner of the scaled outline, drawn
            // without scaling so the dots keep their size.
            canvas.translate(left, top);
            canvas.drawCircle(0, 0, mPointWidth, mPointPaint);
            canvas.restore();

            canvas.save();
            canvas.translate(left, bottom);
            canvas.drawCircle(0, 0, mPointWidth, mPointPaint);
            canvas.restore();

            canvas.save();
            canvas.translate(right, top);
            canvas.drawCircle(0, 0, mPointWidth, mPointPaint);
            canvas.restore();

            canvas.save();
            canvas.translate(right, bottom);
            canvas.drawCircle(0, 0, mPointWidth, mPointPaint);
            canvas.restore();

            //移动的手
            if (mHandImage != null) {
                // The bitmap's top-left sits two thirds of the dot radius up and left of the
                // moving corner, so the hand overlaps that dot and follows it.
                canvas.drawBitmap(mHandImage, right - 2 * mPointWidth / 3, bottom - 2 * mPointWidth / 3, mPointPaint);
            }
        }
    }
}
