/*
 * Wraps ViewPager's touch dispatch, state save, state restore and drawing in try/catch, so an
 * exception in any of them is printed and swallowed instead of propagating. Each override first
 * consults PatchProxy and returns the redirected result when the proxy reports support.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SecureViewPager extends ViewPager {
    /**
     * Static redirect consulted by each override before it runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public SecureViewPager(Context context) {
        super(context);
    }

    public SecureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 4432, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Returning true reports the event as consumed after a failure, so it is not passed on
            // as unhandled.
            return true;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4433, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        try {
            return super.onSaveInstanceState();
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure the pager contributes null in place of its saved state.
            return null;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 4434, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception ex) {
            // A failed restore leaves the pager in its current state.
            ex.printStackTrace();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 4435, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.draw(canvas);
        } catch (Exception ex) {
            // A failed draw is skipped for this frame; the next draw pass tries again.
            ex.printStackTrace();
        }
    }
}
