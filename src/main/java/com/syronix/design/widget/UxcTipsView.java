/*
 * The layout supplies the arrow and text views, and the constructor gives both one colour so they
 * read as a single shape. Gravity and offset are stored apart and either setter recomputes the
 * arrow's layout params from both, so they can be set in any order.
 */
package com.syronix.design.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syronix.design.R;

/**
 * A tip bubble under an arrow that points up at its anchor. Style 1 is the brand coloured bubble,
 * any other style the dark one. The arrow sits at the left, centre or right as the gravity says,
 * moved in from that side by the tag offset.
 */
public class UxcTipsView extends LinearLayout {
    private final TrigonView trigonView;
    private final TextView contentView;
    /**
     * LEFT by default, so a tip whose gravity is never set has its arrow at the left.
     */
    private int trigonGravity = Gravity.LEFT;
    private int tagOffset;

    public UxcTipsView(Context context, int style) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.uxc_tips_view, this);
        trigonView = findViewById(R.id.uxc_tips_trigon);
        contentView = findViewById(R.id.uxc_tips_content);
        int color = ContextCompat.getColor(context, style == 1 ? R.color.c7_1 : R.color.c1_1);
        trigonView.setColor(color);
        // The layout must give the content view a background; mutate lets the tint change only
        // this view's drawable, not others sharing its state.
        contentView.getBackground().mutate().setTint(color);
    }

    public void setTrigonGravity(int gravity) {
        trigonGravity = gravity;
        applyTrigonPosition();
    }

    public void setTipsTagOffset(int offset) {
        tagOffset = offset;
        applyTrigonPosition();
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    private void applyTrigonPosition() {
        LayoutParams params = (LayoutParams) trigonView.getLayoutParams();
        // Only the horizontal bits are kept, so vertical gravity is dropped; with no horizontal
        // bit the arrow goes left.
        int horizontal = trigonGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        params.gravity = horizontal == 0 ? Gravity.LEFT : horizontal;
        // The offset is a margin from the arrow's own side: with RIGHT and an offset of 24 it sits
        // 24 px from the right; centred, both margins are 0 and the offset has no effect.
        params.leftMargin = params.gravity == Gravity.LEFT ? tagOffset : 0;
        params.rightMargin = params.gravity == Gravity.RIGHT ? tagOffset : 0;
        trigonView.setLayoutParams(params);
    }
}
