package com.baidu.homework.livecommon.emotion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.livecommon.util.DensityUtil;

/**
 * Draws one dot per page and highlights the current page
 */
public class PageIndicator extends View {
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Context context;
    /**
     * Radius of each dot in px
     */
    private float mRadius;

    /**
     * Number of page
     */
    private int mPageCount;

    /**
     * Current page position
     */
    private int mCurrentPage;



    public PageIndicator(final Context context) {
        super(context);
        init(context);
    }

    public PageIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageIndicator(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        // setting value of default color
        // if user but did not supply it
        if (isInEditMode()) {
            return;
        }
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(0xffC8C8C8);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(0xffffffff);
        // Default dot radius of 3dp, which setRadius can replace.
        mRadius = DensityUtil.dpToPx(3.0F);
        this.context = context;
    }

    /**
     * Set color for indicator
     *
     * @param pageFillColor Non active page fill color
     * @param fillColor Active page fill color
     */
    public void setPaintColor(int pageFillColor, int fillColor) {
        mPaintPageFill.setColor(pageFillColor);
        mPaintFill.setColor(fillColor);
    }

    /**
     * Set radius for indicator icon
     *
     * @param radiusDp radius for CircleIcon
     */
    public void setRadius(int radiusDp) {
        mRadius = DensityUtil.dpToPx(radiusDp);
        // Radius changes the measured size, so layout is requested as well as a redraw.
        requestLayout();
    }

    public void setPageCount(int pageCount) {
        this.mPageCount = pageCount;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
        // The page count does not redraw by itself; changing the current page does.
        invalidate();
    }

    @Override
    public void onDraw(final Canvas c) {
        super.onDraw(c);
        if (mPageCount == 0) {
            return;
        }
        int width = getWidth();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        final float cx = mRadius;
        final float cy = paddingTop + mRadius;
        final float circleWidth = 2 * mRadius;
        // Distance between dot centres is twice the dot diameter, i.e. a gap of one diameter
        // between dots.
        final float circlePunter = 2 * circleWidth;
        final float startxPaddingLeft = paddingLeft + mRadius;
        final float actualWidth = width - paddingLeft - paddingRight;
        // Offset that centres the row; with 3 pages and radius 3px the row spans 3 * 12 = 36px,
        // starting 18px left of the middle.
        float startXByCenter = actualWidth / 2 - circlePunter * mPageCount / 2;
        // Both cx and startxPaddingLeft add mRadius, so the row sits one radius right of its
        // measured centre.
        float startX = cx + startxPaddingLeft + startXByCenter;
        for (int i = 0; i < mPageCount; i++) {
            float currentX = startX + circlePunter * i;
            // A fully transparent inactive colour skips drawing those dots; the active dot is
            // always drawn on top afterwards.
            if (mPaintPageFill.getAlpha() > 0 && i != mCurrentPage) {
                // draw non active Circle
                c.drawCircle(currentX, cy, mRadius, mPaintPageFill);
            }
        }
        // mCurrentPage is not range-checked, so a value outside 0..mPageCount-1 draws the active
        // dot outside the row.
        c.drawCircle(startX + circlePunter * mCurrentPage, cy, mRadius, mPaintFill);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        setMeasuredDimension(measureLong(widthMeasureSpec), measureShort(heightMeasureSpec));
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureLong(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (MeasureSpec.EXACTLY == specMode) {
            // We were told how big to be
            result = specSize;
        } else {
            // Calculate the width according the views count
            result = (int) (getPaddingLeft() + getPaddingRight() + (mPageCount * 2 * mRadius) + (mPageCount - 1) * (2 * mRadius));
            if (MeasureSpec.AT_MOST == specMode) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureShort(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (MeasureSpec.EXACTLY == specMode) {
            // We were told how big to be
            result = specSize;
        } else {
            // Measure the height
            result = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
            if (MeasureSpec.AT_MOST == specMode) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }


}
