/*
 * The constructor sets only a minimum height; each getter builds and adds its part on first call,
 * then returns the same view. The right side is one LinearLayout whose buttons setRightArrayButton
 * rebuilds, and rightButtons mirrors its children in order. All sizes go through dp, which rounds
 * to whole pixels.
 */
package com.syronix.design.title;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The design kit's title bar: a back button on the left, a centred title and buttons on the
 * right. Each part is created the first time it is asked for, so a layout inflated into the bar
 * by its host keeps the bar to itself.
 */
public class CommonTitleBar extends RelativeLayout {

    /**
     * Null until getLeftButton; no other method creates it.
     */
    private ImageButton leftButton;
    private TextView titleTextView;
    private LinearLayout rightLayout;
    /**
     * Empty rather than null, so the length checks in getRightButton and getFirstButton need no
     * null test.
     */
    private ImageButton[] rightButtons = new ImageButton[0];

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a minimum, so content taller than 44 dp still makes the bar taller.
        setMinimumHeight(dp(44));
    }

    public ImageButton getLeftButton() {
        if (leftButton == null) {
            // A platform icon by default; callers can change it with setImageResource on the
            // returned button.
            leftButton = newButton(android.R.drawable.ic_media_previous);
            LayoutParams params = new LayoutParams(dp(44), dp(44));
            params.addRule(ALIGN_PARENT_LEFT);
            params.addRule(CENTER_VERTICAL);
            addView(leftButton, params);
        }
        return leftButton;
    }

    public TextView getTitleTextView() {
        if (titleTextView == null) {
            titleTextView = new TextView(getContext());
            titleTextView.setTextColor(Color.BLACK);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleTextView.setSingleLine(true);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            // A single line capped at 220 dp and ending in an ellipsis, so a long title is cut at
            // that width.
            titleTextView.setMaxWidth(dp(220));
            titleTextView.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Centred in the whole bar, not between the side buttons, so its position does not
            // change with the number of right buttons.
            params.addRule(CENTER_IN_PARENT);
            addView(titleTextView, params);
        }
        return titleTextView;
    }

    /**
     * The first of the right-hand buttons, made with a plain icon when none was set.
     */
    public ImageButton getRightButton() {
        // Makes a default button only when there are none, including after setRightArrayButton was
        // given an empty array.
        if (rightButtons.length == 0) {
            setRightArrayButton(new int[]{android.R.drawable.ic_menu_close_clear_cancel});
        }
        return rightButtons[0];
    }

    /**
     * Replaces the right-hand buttons with one button per icon, in order from left to right.
     */
    public CommonTitleBar setRightArrayButton(int[] icons) {
        // Made once and reused; each later call clears it, so the buttons are replaced, not
        // appended.
        if (rightLayout == null) {
            rightLayout = new LinearLayout(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44));
            params.addRule(ALIGN_PARENT_RIGHT);
            params.addRule(CENTER_VERTICAL);
            addView(rightLayout, params);
        }
        rightLayout.removeAllViews();
        // icons must not be null; the array is replaced, so button references taken earlier point
        // at views no longer in the bar.
        rightButtons = new ImageButton[icons.length];
        for (int i = 0; i < icons.length; i++) {
            rightButtons[i] = newButton(icons[i]);
            rightLayout.addView(rightButtons[i], new LinearLayout.LayoutParams(dp(44), dp(44)));
        }
        return this;
    }

    public ImageButton getFirstButton() {
        // Unlike getRightButton, never creates a button: null while there are none.
        return rightButtons.length > 0 ? rightButtons[0] : null;
    }

    private ImageButton newButton(int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.75, 44 dp gives 44 * 2.75 + 0.5 = 121.5,
        // truncated to 121.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
