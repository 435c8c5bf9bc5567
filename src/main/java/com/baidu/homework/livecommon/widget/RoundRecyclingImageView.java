/*
 * Draws the image with rounded corners of the borderRadius attribute by masking. onDraw paints the
 * drawable into an offscreen layer, then draws an alpha-only rounded-rectangle mask over it with
 * DST_IN, so only the image pixels under the mask's opaque area remain. onLayout fits the target
 * rectangle to the padded content area and rebuilds the mask when the layout changed. With no
 * drawable, or a radius of 0 or less, drawing falls back to the plain image view.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 圆角图片
 */

public class RoundRecyclingImageView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sized to the content area inside the padding on every layout; the mask bitmap is stretched
     * into this rectangle.
     */
    private RectF mRoundRect = new RectF();     //用于存放圆角矩形
    /**
     * Pixels read from the borderRadius attribute, 0 when absent. createMaskBitmap may lower it to
     * half the shorter side of the content area.
     */
    private float radius;
    /**
     * DST_IN keeps the image already in the layer and multiplies its alpha by the mask's alpha.
     */
    private Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap maskBitmap = null;
    private Paint paint = new Paint();

    public RoundRecyclingImageView(Context context) {
        this(context, null);
    }

    public RoundRecyclingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRecyclingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        this.radius = array.getDimension(R.styleable.RoundImageView_borderRadius, radius);
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7970, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getDrawable() == null || radius <= 0) {
            super.onDraw(canvas);
            return;
        }

        final Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        // A drawable with zero intrinsic width or height returns without drawing anything, not
        // even through the fallback.
        if (drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }

        //把默认圆角矩形区域设置为透明色
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        //用图片内容填充透明矩形
        canvas.save();
        // Places the content the way ImageView does: it starts at the padding offset, and the
        // image matrix applies the scale type.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        final Matrix matrix = getImageMatrix();
        if (matrix != null) {
            canvas.concat(matrix);
        }
        drawable.draw(canvas);
        canvas.restore();
        //取两层绘制的交集。显示下层
        paint.setXfermode(mXfermode);
        // Until the first changed layout with a positive radius and size, no mask exists and the
        // image is drawn unclipped.
        if (maskBitmap != null) {
            // A null source rect stretches the whole mask into mRoundRect, so a mask built for an
            // earlier size still covers the current content area.
            canvas.drawBitmap(maskBitmap, null, mRoundRect, paint);
        }
        // Clearing the xfermode leaves paint in its normal mode for createMaskBitmap, which draws
        // with the same paint.
        paint.setXfermode(null);

        // Restoring to the saved layer composites the masked result onto the view's canvas.
        canvas.restoreToCount(sc);
    }

    //生成遮罩
    private void createMaskBitmap(int w, int h) {
        if (PatchProxy.proxy(new Object[]{w, h}, this, changeQuickRedirect, false, 7971, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The previous mask is recycled before it is replaced, which releases its pixels.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        // ALPHA_8 stores only alpha, which is all that DST_IN reads from the mask.
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(maskBitmap);
        // Math.min(w, h) / 2 uses integer division. For example, w 120, h 81 and radius 50 give
        // min(50, 40) = 40. The result is written back to radius, so a later, larger layout keeps
        // the reduced value.
        radius = Math.min(radius, Math.min(w, h) / 2);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 7972, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        final int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        mRoundRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        // Both sides must be positive because Bitmap.createBitmap rejects a zero size. The mask is
        // rebuilt only when the layout bounds changed.
        if (changed && radius > 0 && w > 0 && h > 0) {
            createMaskBitmap(w, h);
        }
    }
}
