/*
 * Gives a TextView touch feedback by dimming it to 60% opacity while pressed, but only while the
 * view is enabled.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 带按压状态的TextView
 */
public class StateTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPressed(final boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (pressed?1:0))}, this, changeQuickRedirect, false, 1732, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base class updates its pressed state first. The alpha changes only for enabled
        // views, so a view disabled while pressed keeps 0.6 after it is released.
        super.setPressed(pressed);
        if (isEnabled()) {
            if (pressed) {
                setAlpha(0.6f);
            } else {
                setAlpha(1f);
            }
        }
    }
}
