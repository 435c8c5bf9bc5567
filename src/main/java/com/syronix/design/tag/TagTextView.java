/*
 * Text is centred at construction; there is no background until bindSolidView, and each later call
 * replaces it.
 */
package com.syronix.design.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A text tag on a rounded, solid background. */
public class TagTextView extends TextView {

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Fills the tag with color, its corners rounded by radius pixels. */
    public void bindSolidView(int color, int radius) {
        // A new drawable on each call, so tags never share background state.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // Pixels, not dp: a pill shape needs at least half the height, such as 12 for a 24 px tag.
        background.setCornerRadius(radius);
        setBackground(background);
    }
}
