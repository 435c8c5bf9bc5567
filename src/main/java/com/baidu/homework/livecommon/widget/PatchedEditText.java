/*
 * An EditText that recovers from exceptions thrown while measuring, setting gravity or setting
 * text by retrying with its content reduced to a plain String, and that hides its hint while it
 * has focus. Apart from the constructors, each method first passes its arguments to PatchProxy and
 * returns without running its own body when the result reports isSupported. All three constructors
 * call init, so the hint colour and focus behaviour apply however the view is built or inflated.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PatchedEditText extends EditText {
    /**
     * Static handle passed to PatchProxy.proxy by the methods of this class; the focus listener in
     * init declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchedEditText(Context context) {
        super(context);
        init();
    }

    public PatchedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PatchedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7938, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            // If measuring throws, the text is replaced through setText by its plain String form,
            // which drops any spans, and measuring is retried once; an exception from the retry
            // reaches the caller.
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setGravity(int gravity) {
        Object[] objArr = {new Integer(gravity)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7939, new Class[]{Integer.TYPE}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        try {
            super.setGravity(gravity);
        } catch (Exception e) {
            // Same flatten-and-retry recovery as onMeasure, applied to gravity.
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        Object[] objArr = {text, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7940, new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        try {
            super.setText(text, type);
        } catch (Exception e) {
            // The fallback goes through setText(CharSequence), which calls back into this override
            // with the String form.
            setText(text.toString());
        }
    }

    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7941, new Class[0], Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        // init runs after the super constructor has applied XML attributes, so this fixed hint
        // colour replaces any hint colour set in layout.
        setHintTextColor(Color.parseColor("#afafaf"));
        // hides the hint while focused and restores it from the tag afterwards
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Object[] objArr = {v, new Byte(hasFocus ? (byte) 1 : 0)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7942, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
                if (patchProxy.isSupported) {
                    return;
                }
                EditText editText = (EditText) v;
                // Losing focus puts back the hint that the focus-gain branch saved in the tag, so
                // that branch must have run first.
                if (!hasFocus) {
                    editText.setHint(editText.getTag().toString());
                } else {
                    // The view tag serves as storage for the hint, so any other tag on this view
                    // is overwritten when it gains focus; a null hint is saved as an empty string.
                    CharSequence hint = editText.getHint();
                    editText.setTag(hint == null ? "" : hint.toString());
                    editText.setHint("");
                }
            }
        });
    }
}
