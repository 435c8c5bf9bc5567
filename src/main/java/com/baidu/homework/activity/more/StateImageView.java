/*
 * Gives an ImageView a pressed look by dropping its own alpha to 0.6 while pressed and restoring
 * 1.0 on release.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 带点击态的ImageView
 *
 */
public class StateImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public StateImageView(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        // When a Robust patch is installed and supports this call, the patch replaces the whole
        // body, and neither the pressed state nor the alpha changes here.
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 733, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base call runs first so the view's pressed state is updated before its opacity is
        // changed.
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(0.6f);
        } else {
            setAlpha(1.0f);
        }
    }

}
