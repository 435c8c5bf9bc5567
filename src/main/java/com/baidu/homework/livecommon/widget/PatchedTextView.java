/*
 * A TextView that recovers from exceptions thrown while measuring, setting gravity or setting text
 * by retrying with its content reduced to a plain String, which drops any spans. Apart from the
 * constructors, each method first passes its arguments to PatchProxy and returns without running
 * its own body when the result reports isSupported.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PatchedTextView extends TextView {
    /**
     * Static handle passed to PatchProxy.proxy by all three overrides.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PatchedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatchedTextView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7943, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            // Flatten the current text through setText and measure once more; an exception on the
            // retry is not caught.
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setGravity(int gravity) {
        Object[] objArr = {new Integer(gravity)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7944, new Class[]{Integer.TYPE}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        try {
            super.setGravity(gravity);
        } catch (Exception e) {
            // Same flatten-and-retry as onMeasure, applied to gravity.
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        Object[] objArr = {text, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7945, new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        try {
            super.setText(text, type);
        } catch (Exception e) {
            // Retries through setText(CharSequence), which calls back into this override with the
            // String form.
            setText(text.toString());
        }
    }
}
