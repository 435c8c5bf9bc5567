/*
 * Gives RecyclingImageView the same pressed-state fading as StateImageView, with alpha at 0.6
 * while pressed and 1.0 after release.
 */
package com.baidu.homework.livecommon.widget.touch;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StateRecyclingImageView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StateRecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateRecyclingImageView(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8257, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass records the pressed state before the alpha changes. Because alpha is set
        // on both branches, a release always undoes the fade, even if the press ended through
        // cancellation.
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(0.6f);
        } else {
            setAlpha(1.0f);
        }
    }
}
