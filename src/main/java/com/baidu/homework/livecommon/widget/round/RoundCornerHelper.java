/*
 * Keeps corner radii, stroke settings and a clip Path and Region for a host view. loadAttributes
 * must run first because it reads the styled attributes and allocates bounds, path, clipRegion and
 * paint. setBounds then records the size and rebuilds the path, and draw paints the stroke and the
 * mask from that path. updateStrokeColor separately maps the view's current state flags to a color
 * and hands it to a RoundStrokeable view.
 */
package com.baidu.homework.livecommon.widget.round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework_livecommon.R;

import java.util.ArrayList;

/**
 * Round Corner Implement Helper.
 * Clips a view to rounded corners or a circle and draws an optional stroke.
 * For API Level <= 27 the path is drawn with PorterDuff.Mode.DST_IN;
 * above that, the area outside the path is cleared with PorterDuff.Mode.DST_OUT.
 */

public class RoundCornerHelper {
    /**
     * Uses Path.addRoundRect order: four x,y pairs going clockwise from top-left, so top-left,
     * top-right, bottom-right, bottom-left, with equal x and y radii for each corner.
     */
    public float[] radii = new float[8];
    public Path path;
    public Paint paint;
    public RectF bounds;
    public boolean dirty;
    public ColorStateList strokeColors;
    /**
     * draw() paints the stroke with this value.
     */
    public int strokeColor;
    /**
     * Fallback that getColorForState returns when no state in the list matches.
     */
    public int defaultStrokeColor;
    /**
     * In pixels; 0 makes draw() skip the stroke.
     */
    public int strokeWidth;
    public boolean clipBackground;
    public Region clipRegion;
    public boolean roundAsCircle = false;
    public StateListener listener;

    public interface StateListener {
        void onStateChanged(View view, boolean bounded);
    }

    /**
     * load Attributes.
     *
     */
    public void loadAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        roundAsCircle = a.getBoolean(R.styleable.RCAttrs_round_as_circle, false);
        // Without stroke_color, both stroke colors fall back to white below.
        strokeColors = a.getColorStateList(R.styleable.RCAttrs_stroke_color);

        if (strokeColors != null) {
            strokeColor = strokeColors.getDefaultColor();
            defaultStrokeColor = strokeColors.getDefaultColor();
        } else {
            strokeColor = Color.WHITE;
            defaultStrokeColor = Color.WHITE;
        }

        strokeWidth = a.getDimensionPixelSize(R.styleable.RCAttrs_stroke_width, 0);
        clipBackground = a.getBoolean(R.styleable.RCAttrs_clip_background, false);

        // Fallback for each corner. Example: round_corner 8px with only top_left 4px gives
        // top-left 4 and the other three corners 8.
        int defaultRadius = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);

        int topLeftRadius = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, defaultRadius);

        int topRightRadius = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, defaultRadius);

        int bottomLeftRadius = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, defaultRadius);

        int bottomRightRadius = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, defaultRadius);

        // Recycled only after every attribute has been read, since the TypedArray cannot be used
        // afterwards.
        a.recycle();

        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;

        // These objects are created only here, so calling setBounds, updatePath or draw before
        // loadAttributes throws a NullPointerException.
        bounds = new RectF();
        path = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * Bounds start at 0,0 in the view's own coordinates, so this must run again whenever the size
     * changes.
     */
    public void setBounds(View view, int width, int height) {
        bounds.set(0, 0, width, height);
        updatePath(view);
    }

    /**
     * Rebuilds the clip path and region from the bounds and the view's padding.
     */
    public void updatePath(View view) {
        int width = (int) bounds.width();
        int height = (int) bounds.height();
        // Bounds inset by padding. Example: width 100 with 10px left and right padding gives 10 to
        // 90.
        RectF realBounds = new RectF();
        realBounds.left = view.getPaddingLeft();
        realBounds.top = view.getPaddingTop();
        realBounds.right = width - view.getPaddingRight();
        realBounds.bottom = height - view.getPaddingBottom();

        path.reset();
        if (roundAsCircle) {
            // Half the shorter inset side. Example: an 80x60 inset area gives radius 30.
            float radius = (realBounds.width() >= realBounds.height()) ?
                    realBounds.height() / 2 : realBounds.width() / 2;
            // The center comes from the full size rather than the inset area, using integer
            // division, so a width of 101 gives x 50.
            PointF center = new PointF(width / 2, height / 2);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(width, height);
            } else {
                float top = center.y - radius;
                path.moveTo(realBounds.left, top);
                // top + radius equals center.y, so this is the same circle as the other branch;
                // the moveTo only sets where the path starts.
                path.addCircle(center.x, top + radius, radius, Path.Direction.CW);
            }
        } else {
            path.addRoundRect(realBounds, radii, Path.Direction.CW);
        }
        Region realBoundsRegion = new Region((int) realBounds.left, (int) realBounds.top, (int) realBounds.right, (int) realBounds.bottom);
        // The region is the path intersected with the inset rectangle.
        clipRegion.setPath(path, realBoundsRegion);
    }

    /**
     * draw path.
     *
     */
    public void draw(Canvas canvas) {
        if (strokeWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            // The stroke is centered on the path, so drawing it at twice the width and then
            // masking away the outer half leaves strokeWidth pixels visible inside the shape.
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }

        // Only the alpha of the fill matters for the DST modes used here, so plain opaque white is
        // enough.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // DST_IN keeps existing pixels only where the path is filled.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path clipPath = new Path();
            clipPath.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            // The result is the full bounds minus the shape, meaning the corner areas, which
            // DST_OUT then erases.
            clipPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(clipPath, paint);
        }
    }

    /**
     * Does nothing unless the view implements RoundStrokeable and strokeColors is stateful.
     * Example: an enabled, pressed view gives the state set {state_enabled, state_pressed}.
     */
    public void updateStrokeColor(View view) {
        if (view instanceof RoundStrokeable) {
            ArrayList<Integer> stateList = new ArrayList<>();
            if (view instanceof Checkable) {
                stateList.add(android.R.attr.state_checkable);

                if (((Checkable) view).isChecked()) {
                    stateList.add(android.R.attr.state_checked);
                }
            }
            if (view.isEnabled()) {
                stateList.add(android.R.attr.state_enabled);
            }
            if (view.isFocused()) {
                stateList.add(android.R.attr.state_focused);
            }
            if (view.isPressed()) {
                stateList.add(android.R.attr.state_pressed);
            }
            if (view.isHovered()) {
                stateList.add(android.R.attr.state_hovered);
            }
            if (view.isSelected()) {
                stateList.add(android.R.attr.state_selected);
            }
            if (view.isActivated()) {
                stateList.add(android.R.attr.state_activated);
            }
            if (view.hasWindowFocus()) {
                stateList.add(android.R.attr.state_window_focused);
            }

            if (strokeColors != null && strokeColors.isStateful()) {
                // getColorForState needs a primitive int[], so the list is copied into one.
                int[] stateArray = new int[stateList.size()];
                for (int i = 0; i < stateList.size(); i++) {
                    stateArray[i] = stateList.get(i);
                }
                // This local shadows the field, so the helper's own strokeColor is left unchanged
                // here.
                int strokeColor = strokeColors.getColorForState(stateArray, defaultStrokeColor);
                ((RoundStrokeable) view).setStrokeColor(strokeColor);
            }
        }
    }
}
