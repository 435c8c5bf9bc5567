package com.baidu.homework.activity.user;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Image view whose measured height is a fixed fraction of its measured width.
 */
public class PercentageHeightRecyclingImageView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until setHeightFactor is called, which makes the measured height 0.
     */
    private float heightFactor;

    /**
     * Instantiates a new percentage height recycling image view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public PercentageHeightRecyclingImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new percentage height recycling image view.
     *
     * @param context the context
     */
    public PercentageHeightRecyclingImageView(final Context context) {
        super(context);
    }

    /**
     * Sets the height factor.
     *
     * @param factor the new height factor
     */
    public void setHeightFactor(final float factor) {
        if (PatchProxy.proxy(new Object[]{new Float(factor)}, this, changeQuickRedirect, false, 1009, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        heightFactor = factor;
        // The height depends on the factor, so a new measure pass is needed for the change to take
        // effect.
        requestLayout();
    }

    /* (non-Javadoc)
     * @see android.widget.ImageView#onMeasure(int, int)
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 1010, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // Computed from the width the parent allowed, ignoring heightMeasureSpec. The cast
        // truncates: a width of 300 with factor 0.75 gives 225, and 301 × 0.75 = 225.75 also gives
        // 225.
        final int height = (int) (getMeasuredWidth() * heightFactor);
        setMeasuredDimension(width, height);
    }
}
