/*
 * Draws a TextView's left compound drawable and its text as one block centered horizontally, by
 * shifting the canvas before the normal TextView drawing.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrawableCenterTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DrawableCenterTextView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 4024, new Class[]{Canvas.class},
                Void.TYPE).isSupported) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Index 0 is the left drawable; only it is measured, so top, right and bottom
            // drawables do not affect the shift.
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Shifts by half the free width: a 300px view with 100px text, a 24px drawable and
                // 8px padding gives a 132px body and an 84px shift.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        // Drawing after the translate moves the drawable and text together; without a left
        // drawable nothing is shifted.
        super.onDraw(canvas);
    }
}
