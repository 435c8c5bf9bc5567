/*
 * Draws a count badge as a TextView. Its background is a GradientDrawable that applyShape rebuilds
 * whenever the shape, size or corner radii change. Its position comes from a translation that
 * applyOffset recomputes whenever the space or gravity changes. Shape, radii, gravity and space
 * are kept in fields, so each later call rebuilds from all current values rather than only the one
 * just set. The setters return this, so they can be chained, and bindNumView or bindUnKnowView
 * fills in the label.
 */
package com.syronix.design.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.dimen.DensityUtils;

/**
 * A red badge with a white count. Sizes are in dp. The shape picks the outline: 1 a dot, 2 a pill
 * around the text, 3 and 5 the corner radii of setCircleRadius. The space moves the badge out of
 * its gravity corner, so half its size centres it on the corner.
 */
public class BadgeTextView extends TextView {
    private static final int BADGE_COLOR = Color.parseColor("#FA574B");
    /**
     * Starts at 2, so the default outline is the pill from applyShape's last branch.
     */
    private int shape = 2;
    private int badgeGravity = Gravity.TOP | Gravity.RIGHT;
    private int spaceX;
    private int spaceY;
    /**
     * Holds four corner pairs, with each corner's x and y radius equal. It is read only when shape
     * is 3 or 5, and stays all zero until setCircleRadius runs.
     */
    private final float[] radii = new float[8];

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setIncludeFontPadding(false);
        // With an int argument this resolves to the int overload below; since 10 is above 0, the
        // label and padding are kept.
        setTextSize(10);
        int padding = DensityUtils.dp2px(4.0F);
        setPadding(padding, 0, padding, 0);
        applyShape();
    }

    public BadgeTextView setWidthAndHeight(int width, int height) {
        // TextView's setMinWidth and View's setMinimumWidth are separate floors, so both get the
        // same pixel value; the same goes for the height pair.
        setMinWidth(DensityUtils.dp2px(width));
        setMinimumWidth(DensityUtils.dp2px(width));
        setMinHeight(DensityUtils.dp2px(height));
        setMinimumHeight(DensityUtils.dp2px(height));
        applyShape();
        return this;
    }

    public BadgeTextView setSpace(int x, int y) {
        spaceX = DensityUtils.dp2px(x);
        spaceY = DensityUtils.dp2px(y);
        applyOffset();
        return this;
    }

    /** A size of 0 shows no label, as a dot has. */
    public BadgeTextView setTextSize(int sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // A size of zero or less clears the text and all padding, so the view is a plain coloured
        // shape held open by its minimum size.
        if (sp <= 0) {
            setText("");
            setPadding(0, 0, 0, 0);
        }
        return this;
    }

    public BadgeTextView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Gravity goes into the layout params only under a FrameLayout parent; in any parent it
        // still sets the direction of the offset in applyOffset.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
            setLayoutParams(params);
        }
        applyOffset();
        return this;
    }

    public BadgeTextView setShape(int shape) {
        this.shape = shape;
        applyShape();
        return this;
    }

    /** Top left, top right, bottom right and bottom left radii. */
    public BadgeTextView setCircleRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            // Each corner fills an x and a y slot; for example, topRight of 4 dp goes to radii[2]
            // and radii[3].
            radii[2 * i] = radii[2 * i + 1] = DensityUtils.dp2px(corners[i]);
        }
        applyShape();
        return this;
    }

    public void bindNumView(int num) {
        setText(String.valueOf(num));
    }

    /** A count too large to show. */
    public void bindUnKnowView() {
        setText("99+");
    }

    private void applyOffset() {
        // The badge moves away from its gravity corner: a left badge moves left, any other moves
        // right, and a bottom badge moves down, any other up. With TOP|RIGHT and a space of 8 dp,
        // it moves 8 dp right and 8 dp up.
        setTranslationX((badgeGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? -spaceX : spaceX);
        setTranslationY((badgeGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? spaceY : -spaceY);
    }

    private void applyShape() {
        // A new drawable is made each time, so no corner or shape setting from an earlier shape
        // carries over.
        GradientDrawable background = new GradientDrawable();
        background.setColor(BADGE_COLOR);
        if (shape == 1) {
            background.setShape(GradientDrawable.OVAL);
        } else if (shape == 3 || shape == 5) {
            // A copy is handed over, so later writes to radii change nothing on screen until
            // applyShape runs again.
            background.setCornerRadii(radii.clone());
        } else {
            // A radius above half the view's height rounds both ends fully, which gives the pill.
            background.setCornerRadius(DensityUtils.dp2px(100.0F));
        }
        setBackground(background);
    }
}
