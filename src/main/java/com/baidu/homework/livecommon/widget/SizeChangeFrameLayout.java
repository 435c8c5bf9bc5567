/*
 * A FrameLayout that passes each size change on to one optional listener, after the normal
 * FrameLayout handling. A caller registers the listener with setSizeChangedListener, and
 * onSizeChanged then hands it the new and old width and height unchanged.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SizeChangeFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only one listener is held, so setting a new one replaces the old one, and passing null stops
     * notification.
     */
    private SizeChangedListener mSizeListener;

    public interface SizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public SizeChangeFrameLayout(Context context) {
        super(context);
    }

    public SizeChangeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSizeChangedListener(SizeChangedListener sizeChangedListener) {
        this.mSizeListener = sizeChangedListener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // If PatchProxy reports this call as supported, neither the superclass handling nor the
        // listener runs.
        if (!PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 7987, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (this.mSizeListener != null) {
                this.mSizeListener.onSizeChanged(w, h, oldw, oldh);
            }
        }
    }
}
