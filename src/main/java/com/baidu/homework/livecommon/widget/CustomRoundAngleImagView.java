/*
 * Image view that clips its content to a rectangle with individually rounded corners. init reads
 * one shared radius and four per-corner radii from XML attributes, onLayout caches the view's
 * size, and onDraw builds a clip path from those values before the superclass draws the image, so
 * only content drawn after the clip is affected. When the view is too small for its corners, no
 * clip is applied and the image is drawn square.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomRoundAngleImagView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Size in pixels cached by onLayout; both stay 0 until the first layout, which makes the
     * height check in onDraw fail and leaves the image unclipped.
     */
    float width, height;
    private int radius;
    //左上圆角宽高
    private int leftTopRadius;
    //右上圆角的宽高
    private int rightTopRadius;
    //右下圆角的宽高
    private int rightBottomRadius;
    //左下圆角的宽高
    private int leftBottomRadius;
    //默认圆角半径
    private int defaultRadius = 0;

    public CustomRoundAngleImagView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomRoundAngleImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomRoundAngleImagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // When the proxy reports the call as supported it has handled it, and the rest of the
        // method is skipped; onLayout and onDraw open with the same guard.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 7836, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clipping to a path is not supported with hardware acceleration below API 18, so older
        // devices draw this view in a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //不能再硬件加速的模式下裁剪
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_all_radius,
                defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_top_radius,
                defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_top_radius,
                defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_bottom_radius,
                defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_bottom_radius,
                defaultRadius);
        // A corner whose attribute is missing or 0 falls back to all_radius, so an explicit 0 is
        // treated like unset; e.g. all_radius 8px and left_top_radius 4px give 4px at the top left
        // and 8px on the other three corners.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        // The TypedArray must be recycled after use; every value it supplied has been copied into
        // fields by now.
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 7837, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7838, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Despite the names, topRadius is the horizontal room the corners need (widest left corner
        // plus widest right corner) and bottomRadius the vertical room (taller top corner plus
        // taller bottom corner); e.g. lt 10, rt 5, rb 5, lb 20 give 20+5 = 25 and 10+20 = 30, so
        // clipping needs width at least 25 and height above 30.
        int topRadius = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int bottomRadius = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);

        if (width >= topRadius && height > bottomRadius) {
            // Each corner is a quadratic curve whose control point is the view's own corner, which
            // approximates a rounded corner rather than a circular arc; the path runs clockwise
            // from the end of the top-left curve.
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);

            // Clipping before super.onDraw confines the image drawn next to this path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
