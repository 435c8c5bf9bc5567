/*
 * Wraps a ViewPager so that exceptions thrown during touch dispatch, state saving, state restoring
 * and drawing are printed instead of propagating. Each override calls the ViewPager method inside
 * a try block. If a PatchProxy replacement reports the call as supported, its result is used and
 * the try block is skipped. On an exception, touch dispatch returns true and state saving returns
 * null, while the void methods simply end.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SecureViewPager extends ViewPager{
    public static ChangeQuickRedirect changeQuickRedirect;

    public SecureViewPager(Context context) {
        super(context);
    }

    public SecureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 7976, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true after a failure reports the event as consumed, so parent views do not
        // handle it themselves.
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7977, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        try {
            return super.onSaveInstanceState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a failure, null is returned, so nothing is stored for this pager in the saved
        // state.
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 7978, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Canvas c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 7979, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // The try block also covers exceptions thrown by child pages drawn through this call,
            // in which case the frame may be left partly drawn.
            super.draw(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
