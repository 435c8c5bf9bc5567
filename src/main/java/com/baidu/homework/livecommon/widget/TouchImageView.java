/*
 * Shows one bitmap through a single image matrix made of two parts: baseMatrix places the bitmap
 * (centered, rotated, scaled to the center region) and drawMatrix holds the user's zoom and pan on
 * top of it. place() rebuilds the base and clears drawMatrix, while the gesture callbacks only
 * post changes to drawMatrix, and each change reapplies the product through currentMatrix(). The
 * zoom limits apply to drawMatrix alone, so a scale of 1 is the placed size and 4 is four times
 * that. Listeners hear each zoom and pan with the bounds that result.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for the picture viewer: the bitmap is placed in the center region, pinch zooms,
 * drag pans, double tap toggles zoom (unless disabled). A single tap reaches the listener as an
 * event with action 0, a long press as action 1.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Limits on the user zoom, relative to the placed size; a double tap switches between
     * MIN_SCALE and DOUBLE_TAP_SCALE.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    public interface OnSingleTabListener {
        void onSingleTab(MotionEvent event);
    }

    /** Told of each zoom (and whether it reached the largest) and each pan, with the shown bounds. */
    public interface ScaleChangeListener {
        void onScaleChanged(boolean isMax, RectF currentRect);

        void onRectChanged(RectF currentRect);
    }

    /**
     * Placement of the bitmap in the region, rebuilt by place().
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after baseMatrix; reset to identity whenever a bitmap is placed.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Area the bitmap is fitted and centered in; null means the whole view.
     */
    private RectF centerRegion;
    private boolean doubleClickDisable;
    private OnSingleTabListener singleTabListener;
    private ScaleChangeListener scaleChangeListener;
    /**
     * Kept so that rotate() can place the same bitmap again in the same fit mode.
     */
    private Bitmap shownBitmap;
    private boolean shownFit;
    /**
     * Total rotation in degrees, kept in 0..359 and set back to 0 when a different bitmap is
     * shown.
     */
    private int rotation;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw through setImageMatrix, which every method
        // here depends on.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The focus is the pinch midpoint, so the image grows around the fingers.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Only confirmed taps arrive here, after the double-tap timeout, so a double tap
                // never also reports a single tap.
                notifyTab(e, MotionEvent.ACTION_DOWN);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                notifyTab(e, MotionEvent.ACTION_UP);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickDisable) {
                    return false;
                }
                // Any zoom above 1 goes back to 1, and at 1 it goes to 2. Example: at 3.0 the
                // factor is 1/3.0, about 0.33; at 1.0 it is 2.
                float target = getCurrentScale() > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE;
                zoomBy(target / getCurrentScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are the previous position minus the current one, so the
                // negation moves the image with the finger. No limit is applied to the pan here.
                drawMatrix.postTranslate(-dx, -dy);
                setImageMatrix(currentMatrix());
                if (scaleChangeListener != null) {
                    scaleChangeListener.onRectChanged(getCurrentRect());
                }
                return true;
            }
        });
    }

    public void setDoubleClickDisable(boolean disable) {
        this.doubleClickDisable = disable;
    }

    public void setOnSingleTabListener(OnSingleTabListener listener) {
        this.singleTabListener = listener;
    }

    public void setOnBitmapScalChangedListener(ScaleChangeListener listener) {
        this.scaleChangeListener = listener;
    }

    /** Turns the shown bitmap by degrees (a multiple of 90) and fits it to the region again. */
    public void rotate(int degrees) {
        // The double modulo keeps the result in 0..359 for negative input as well: 0 plus -90
        // gives -90 % 360 = -90, plus 360 is 270, and 270 % 360 = 270.
        rotation = ((rotation + degrees) % 360 + 360) % 360;
        // Placing again resets drawMatrix, so a rotation also drops the current zoom and pan; when
        // no bitmap has been shown, place returns at once.
        place(shownBitmap, shownFit);
    }

    /** The bounds of the bitmap as it is shown now, in view coordinates. */
    public RectF getCurrentRect() {
        RectF rect = new RectF();
        // With no drawable the rect stays at all zeros.
        if (getDrawable() != null) {
            rect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            // Maps the drawable's intrinsic bounds through the base and user matrices together.
            currentMatrix().mapRect(rect);
        }
        return rect;
    }

    /**
     * Takes effect at the next place(); the matrix now shown is not rebuilt.
     */
    public void setCenterRegion(RectF region) {
        this.centerRegion = region;
    }

    /**
     * Shows the bitmap at its own size, shrunk only when it is larger than the center region.
     */
    public void showBitmapCenterInside(Bitmap bitmap) {
        place(bitmap, false);
    }

    /**
     * Shows the bitmap scaled up or down to fit the center region.
     */
    public void showBitmapFitCenter(Bitmap bitmap) {
        place(bitmap, true);
    }

    private void place(Bitmap bitmap, boolean fit) {
        if (bitmap == null) {
            return;
        }
        // Rotation is kept only when the same bitmap object is placed again, as rotate() does.
        if (bitmap != shownBitmap) {
            rotation = 0;
        }
        shownBitmap = bitmap;
        shownFit = fit;
        setImageBitmap(bitmap);
        // Without a region the view's current size is the area; before layout that size is 0 by 0
        // and the computed scale is 0.
        RectF region = centerRegion != null ? centerRegion : new RectF(0, 0, getWidth(), getHeight());
        // At 90 or 270 degrees the bitmap's width and height swap for fitting.
        boolean turned = rotation % 180 != 0;
        float width = turned ? bitmap.getHeight() : bitmap.getWidth();
        float height = turned ? bitmap.getWidth() : bitmap.getHeight();
        // The largest scale at which both sides fit. Example: a 2000x1000 bitmap in a 1000x1000
        // region gives min(0.5, 1) = 0.5; turned 90 degrees it fits as 1000x2000 and gives min(1,
        // 0.5) = 0.5.
        float scale = Math.min(region.width() / width, region.height() / height);
        if (!fit) {
            // Center-inside never enlarges: a 200x100 bitmap in a 1000x1000 region gets min(5, 10)
            // = 5 when fitted, but 1 here.
            scale = Math.min(scale, 1f);
        }
        // The order matters: move the bitmap's center to the origin, rotate and scale around it,
        // then move it to the region's center.
        baseMatrix.reset();
        baseMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        baseMatrix.postRotate(rotation);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate(region.centerX(), region.centerY());
        // Each new placement starts at user scale 1 with no pan.
        drawMatrix.reset();
        setImageMatrix(currentMatrix());
    }

    private void zoomBy(float factor, float x, float y) {
        // Clamps the resulting user scale to 1..4 by changing the factor. Example: at 3.5 a factor
        // of 1.5 would give 5.25, so the factor becomes 4 / 3.5, about 1.14.
        float scale = getCurrentScale() * factor;
        if (scale < MIN_SCALE) {
            factor = MIN_SCALE / getCurrentScale();
        } else if (scale > MAX_SCALE) {
            factor = MAX_SCALE / getCurrentScale();
        }
        drawMatrix.postScale(factor, factor, x, y);
        setImageMatrix(currentMatrix());
        if (scaleChangeListener != null) {
            // isMax is true once the user scale reaches 4.
            scaleChangeListener.onScaleChanged(getCurrentScale() >= MAX_SCALE, getCurrentRect());
        }
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        // Reads only the x scale of drawMatrix; that is the user zoom because drawMatrix gets
        // nothing but uniform scales and translations.
        return values[Matrix.MSCALE_X];
    }

    private Matrix currentMatrix() {
        // A fresh copy on each call, base first and then the user's changes, so gestures never
        // alter baseMatrix.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(drawMatrix);
        return matrix;
    }

    private void notifyTab(MotionEvent e, int action) {
        if (singleTabListener != null) {
            // The event is copied so its action can change without touching the detector's event;
            // the copy is recycled once the listener returns, so a listener must not keep it.
            MotionEvent event = MotionEvent.obtain(e);
            event.setAction(action);
            singleTabListener.onSingleTab(event);
            event.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the view getting the rest of
        // each gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
