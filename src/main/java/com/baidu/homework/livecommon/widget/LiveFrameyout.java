/*
 * A FrameLayout that reports its laid-out size to a SizeChangedListener, but only while the device
 * is not in portrait orientation and only when the size differs from the last one it reported.
 * onLayout computes the size from the layout bounds, logs the current orientation, calls the
 * listener, and then records that size as the baseline for the next comparison. onSizeChanged only
 * passes through to FrameLayout.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveFrameyout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last reported size. Both start at 0, so the first qualifying layout reports an old size of 0
     * by 0. Neither is updated while no listener is set or while in portrait.
     */
    private int oldHeight;
    private int oldWidth;
    private SizeChangedListener mSizeListener = null;

    public interface SizeChangedListener {
        void onLayoutSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    public LiveFrameyout(Context context) {
        super(context);
    }

    public LiveFrameyout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LiveFrameyout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setSizeChangedListener(SizeChangedListener sizeChangedListener) {
        this.mSizeListener = sizeChangedListener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 7883, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 7884, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // size changes are only reported outside portrait orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        // Example: bounds l=0, t=0, r=1920, b=1080 give 1920 by 1080; if that matches the stored
        // size, nothing is called or logged.
        int width = r - l;
        int height = b - t;
        if (this.mSizeListener != null && (width != this.oldWidth || height != this.oldHeight)) {
            LogcatHelper.logError("setSplitScreen  changelistener \u6a2a\u7ad6\u5c4f\u72b6\u6001 " + getResources().getConfiguration().orientation);
            // The old values are passed before being overwritten, so the listener sees both sizes.
            this.mSizeListener.onLayoutSizeChanged(width, height, this.oldWidth, this.oldHeight);
            this.oldHeight = height;
            this.oldWidth = width;
        }
    }
}
