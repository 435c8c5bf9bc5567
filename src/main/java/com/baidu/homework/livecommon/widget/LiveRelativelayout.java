/*
 * A RelativeLayout that reports changes in its laid-out width or height to one registered listener
 * after each layout pass, but only when the orientation is not portrait. Each layout compares the
 * bounds with the last reported size. The new size is stored only after the listener has been
 * called, so nothing is stored in portrait or while no listener is set.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.baidu.homework.livecommon.log.LogcatHelper;

public class LiveRelativelayout extends RelativeLayout {
    private int oldWidth;
    private int oldHeight;

    public static interface SizeChangedListener {
        public void onLayoutSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight);
    }

    private SizeChangedListener mSizeListener;

    public LiveRelativelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LiveRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRelativelayout(Context context) {
        super(context);
    }

    public void setSizeChangedListener(SizeChangedListener listener) {
        mSizeListener = listener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Returning here skips the stored size as well, so after a trip through portrait the next
        // landscape layout is compared with the last landscape size.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        int width = r - l;
        int height = b - t;
        // Both stored sizes start at 0, so the first report a listener receives (for example at
        // 1920x1080) has an old size of 0x0.
        if (mSizeListener!=null && (width != oldWidth || height != oldHeight)) {
            LogcatHelper.logError("setSplitScreen  changelistener " + "横竖屏状态 " + getResources().getConfiguration().orientation);
            mSizeListener.onLayoutSizeChanged(width, height, oldWidth, oldHeight);
            oldHeight = height;
            oldWidth = width;
        }
    }
}
