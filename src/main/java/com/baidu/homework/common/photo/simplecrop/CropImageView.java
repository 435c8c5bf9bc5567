/*
 * Places and moves a picture under a crop frame by editing one Matrix that is then set as the
 * image matrix. setEdge gives the frame, and startCrop fits the picture and turns on touch
 * handling. After each pan or pinch, keepFrameCovered zooms and shifts the picture back over the
 * frame, using rectHolder's mapped bounds.
 */
package com.baidu.homework.common.photo.simplecrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.baidu.homework.common.ui.dimen.DensityUtils;

/**
 * Shows the picture under a fixed crop frame (the edge): the picture is placed to cover the frame,
 * drags pan it and pinches zoom it, never so far that the frame shows anything but the picture.
 * Outside the frame the picture is dimmed.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * The only transform the picture gets; the view runs in MATRIX scale type so that
     * setImageMatrix takes effect.
     */
    private final Matrix matrix = new Matrix();
    private final CropRectHolder rectHolder = new CropRectHolder();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Rect edge = new Rect();
    private boolean cropping;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(DensityUtils.dp2px(2f));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zooms about the pinch centre, then corrects at once, so a pinch-out cannot leave
                // the frame uncovered.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /** The crop frame, in this view's coordinates. */
    public void setEdge(Rect edge) {
        // Keeps a copy, so later changes to the caller's Rect have no effect; the picture is not
        // refitted until startCrop.
        this.edge = new Rect(edge);
        invalidate();
    }

    /** Places the shown picture to cover the frame, centred on it, then runs ready. */
    public void startCrop(Runnable ready) {
        // Without a drawable nothing is fitted, cropping stays off and ready is never run.
        if (getDrawable() == null) {
            return;
        }
        int width = getDrawable().getIntrinsicWidth();
        int height = getDrawable().getIntrinsicHeight();
        // The larger ratio covers the frame in both directions. A 1000×500 picture in a 600×600
        // frame gives max(0.6, 1.2) = 1.2, so the picture is 1200×600 and its left side sits 300
        // beyond the frame's left edge.
        float scale = Math.max((float) edge.width() / width, (float) edge.height() / height);
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(edge.exactCenterX() - width * scale / 2, edge.exactCenterY() - height * scale / 2);
        rectHolder.initRects(matrix, width, height);
        setImageMatrix(matrix);
        cropping = true;
        if (ready != null) {
            ready.run();
        }
    }

    /** The picture's bounds as shown now. */
    public RectF getCurrentRect() {
        return new RectF(rectHolder.getLeft(), rectHolder.getTop(), rectHolder.getRight(), rectHolder.getBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!cropping) {
            return super.onTouchEvent(event);
        }
        // Every event feeds the scale detector, which needs the whole event stream to track
        // pinches.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch in progress; lastX and lastY are updated
                // anyway, so a pan after a pinch does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    /** Zooms back up and moves the picture so that it covers the whole frame again. */
    private void keepFrameCovered() {
        rectHolder.mapRect(matrix);
        // A ratio above 1 means the picture is smaller than the frame in some direction. A 500×300
        // picture against a 600×600 frame gives max(1.2, 2) = 2, so it zooms to 1000×600 about the
        // frame centre.
        float grow = Math.max(edge.width() / rectHolder.getWidth(), edge.height() / rectHolder.getHeight());
        if (grow > 1) {
            matrix.postScale(grow, grow, edge.exactCenterX(), edge.exactCenterY());
            rectHolder.mapRect(matrix);
        }
        float dx = 0, dy = 0;
        // Moves a side that has come inside the frame back to the frame's edge. After the zoom the
        // picture is at least the frame's size, so this cannot expose the opposite side.
        if (rectHolder.getLeft() > edge.left) {
            dx = edge.left - rectHolder.getLeft();
        } else if (rectHolder.getRight() < edge.right) {
            dx = edge.right - rectHolder.getRight();
        }
        if (rectHolder.getTop() > edge.top) {
            dy = edge.top - rectHolder.getTop();
        } else if (rectHolder.getBottom() < edge.bottom) {
            dy = edge.bottom - rectHolder.getBottom();
        }
        matrix.postTranslate(dx, dy);
        rectHolder.mapRect(matrix);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (edge.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), edge.top, maskPaint);
        canvas.drawRect(0, edge.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, edge.top, edge.left, edge.bottom, maskPaint);
        canvas.drawRect(edge.right, edge.top, getWidth(), edge.bottom, maskPaint);
        canvas.drawRect(edge, framePaint);
    }
}
