/*
 * A TextView that draws its text turned by a stored angle in degrees about its own centre.
 * setRotate stores the angle and asks for a redraw. onDraw wraps the normal TextView drawing in a
 * save, rotate and restore, so only the drawn pixels turn and the layout size stays the same.
 */
package com.baidu.homework.common.camera.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用textView，实现了绕中心点旋转的功能
 */
public class RotateAnimTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The angle in degrees, starting at 0. It is read by each onDraw.
     */
    private float mRotate;

    public RotateAnimTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RotateAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateAnimTextView(Context context) {
        super(context);
    }

    public void setRotate(float rotate) {
        if (PatchProxy.proxy(new Object[]{new Float(rotate)}, this, changeQuickRedirect, false, 1801, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRotate = rotate;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 1802, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        canvas.save();
        // Turns about the view's own centre, found by integer division of its size.
        canvas.rotate(mRotate, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();
    }
}
