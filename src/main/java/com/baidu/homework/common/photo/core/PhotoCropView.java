/*
 * Draws and edits a crop rectangle over a photo that the host shows beneath this view.
 * initDefaultRect takes the photo's on-screen bounds and sets imageRect, the limit for every later
 * drag, and updateRatio may then fix a width:height ratio. On down a touch picks a drag mode, on
 * each move it moves or resizes the rectangle, and on up the final rectangle goes to the listener.
 */
package com.baidu.homework.common.photo.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.ui.dimen.DensityUtils;

/**
 * The crop frame drawn over the photo: the outside is dimmed, a drag inside moves the frame and a
 * drag on an edge or corner resizes it (only moving when the frame keeps a fixed ratio). The
 * frame stays within the photo's shown bounds.
 */
public class PhotoCropView extends View {

    public interface OnCropListener {
        void onCropStart();

        void onCropRectChanged(RectF rect);
    }

    /**
     * NONE and MOVE stand alone, while the four edges are bit flags, so a corner is two of them;
     * LEFT|TOP is 6.
     */
    private static final int NONE = 0, MOVE = 1, LEFT = 2, TOP = 4, RIGHT = 8, BOTTOM = 16;

    private final RectF maxCropRect = new RectF();
    private final RectF cropRect = new RectF();
    private final RectF imageRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes computed once from dp: the inset of maxCropRect, the reach of an edge grab, and
     * the smallest side a resize may leave.
     */
    private final int margin = DensityUtils.dp2px(16f);
    private final int touchSlop = DensityUtils.dp2px(24f);
    private final int minSize = DensityUtils.dp2px(48f);
    private boolean isEqualRatio;
    private boolean fixedRatio;
    private OnCropListener listener;
    private int dragMode = NONE;
    private float lastX, lastY;

    public PhotoCropView(Context context) {
        this(context, null);
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(DensityUtils.dp2px(2f));
    }

    /** A square frame, as for an avatar. */
    public void setIsEqualRatio(boolean isEqualRatio) {
        this.isEqualRatio = isEqualRatio;
        this.fixedRatio = isEqualRatio;
    }

    public void setInterface(OnCropListener listener) {
        this.listener = listener;
    }

    /** The largest area the frame may take: the view less a margin. Kept up to date on layout. */
    public RectF getMaxCropRect() {
        return maxCropRect;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxCropRect.set(margin, margin, w - margin, h - margin);
    }

    /** Puts the frame over the shown photo (its bounds, within the largest area). */
    public void initDefaultRect(RectF shownRect) {
        imageRect.set(shownRect);
        // RectF.intersect trims imageRect in place when the two overlap. When they don't and the
        // view has a size, the whole largest area is used. Before the first layout maxCropRect is
        // empty, so the shown bounds are kept as given.
        if (!imageRect.intersect(maxCropRect) && !maxCropRect.isEmpty()) {
            imageRect.set(maxCropRect);
        }
        cropRect.set(imageRect);
        // A square frame is re-cut by updateRatio. Otherwise the frame is the whole image and the
        // ratio is freed, so a later updateRatio call is needed to fix one again.
        if (isEqualRatio) {
            updateRatio(1, 1, 1f);
        } else {
            fixedRatio = false;
            invalidate();
        }
    }

    /** Gives the frame the ratio width:height, as large as fits the photo times scale, centred. */
    public void updateRatio(int width, int height, float scale) {
        if (width <= 0 || height <= 0) {
            return;
        }
        fixedRatio = true;
        // Tries the full width first and falls back to the full height when that is too tall. With
        // imageRect 1000×800, ratio 1:1 and scale 1, the first try gives 1000×1000, which is too
        // tall, so the frame becomes 800×800, centred.
        float frameWidth = imageRect.width() * scale;
        float frameHeight = frameWidth * height / width;
        if (frameHeight > imageRect.height() * scale) {
            frameHeight = imageRect.height() * scale;
            frameWidth = frameHeight * width / height;
        }
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        cropRect.set(cx - frameWidth / 2, cy - frameHeight / 2, cx + frameWidth / 2, cy + frameHeight / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        // The top and bottom strips span the full width and the side strips only the frame's
        // height, so no pixel of the mask is painted twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, maskPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With a fixed ratio no edge can be grabbed, so a touch either moves the frame or
                // is ignored.
                dragMode = fixedRatio ? NONE : edgesAt(x, y);
                if (dragMode == NONE && cropRect.contains(x, y)) {
                    dragMode = MOVE;
                }
                if (dragMode == NONE) {
                    // Returning false on down lets the touch go elsewhere, and this view gets no
                    // further events from that gesture.
                    return false;
                }
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onCropStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                if (listener != null) {
                    // Passes the live cropRect, the same object getCropRect returns, so a listener
                    // that keeps it sees later drags.
                    listener.onCropRectChanged(cropRect);
                }
                return true;
            default:
                return true;
        }
    }

    private int edgesAt(float x, float y) {
        // A touch more than touchSlop outside the frame grabs nothing. Left is tested before right
        // and top before bottom, so on a frame narrower than two slops the left edge wins.
        if (x < cropRect.left - touchSlop || x > cropRect.right + touchSlop
                || y < cropRect.top - touchSlop || y > cropRect.bottom + touchSlop) {
            return NONE;
        }
        int edges = NONE;
        if (Math.abs(x - cropRect.left) < touchSlop) {
            edges |= LEFT;
        } else if (Math.abs(x - cropRect.right) < touchSlop) {
            edges |= RIGHT;
        }
        if (Math.abs(y - cropRect.top) < touchSlop) {
            edges |= TOP;
        } else if (Math.abs(y - cropRect.bottom) < touchSlop) {
            edges |= BOTTOM;
        }
        return edges;
    }

    private void drag(float dx, float dy) {
        if (dragMode == MOVE) {
            // Clamps the shift so the frame stays inside imageRect: with cropRect.left 110 and
            // imageRect.left 100, a dx of -30 becomes -10.
            dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
            dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
            return;
        }
        if ((dragMode & LEFT) != 0) {
            // Each edge stops at imageRect and at minSize from the opposite edge; a corner drag
            // applies both of its edges in turn.
            cropRect.left = Math.max(imageRect.left, Math.min(cropRect.right - minSize, cropRect.left + dx));
        }
        if ((dragMode & RIGHT) != 0) {
            cropRect.right = Math.min(imageRect.right, Math.max(cropRect.left + minSize, cropRect.right + dx));
        }
        if ((dragMode & TOP) != 0) {
            cropRect.top = Math.max(imageRect.top, Math.min(cropRect.bottom - minSize, cropRect.top + dy));
        }
        if ((dragMode & BOTTOM) != 0) {
            cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.top + minSize, cropRect.bottom + dy));
        }
    }
}
