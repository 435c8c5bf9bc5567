/*
 * Watches touches without taking them until a gesture that starts at the left edge turns clearly
 * rightward. It then takes the rest of that gesture and decides on release whether to go back.
 * onInterceptTouchEvent records the down point and decides when to take over; onTouchEvent follows
 * the captured gesture.
 */
package com.baidu.homework.activity.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A page's root that closes the page when the user swipes right from its left edge (past a third
 * of its width). setEnabled(false) turns the gesture off.
 */
public class SwapBackLayout extends FrameLayout {
    private final int edge;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tracking;

    public SwapBackLayout(Context context) {
        this(context, null);
    }

    public SwapBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The edge band is 24 dp. At a density of 2.0 that is 48 px, so only downs at x of 48 or
        // less start tracking.
        edge = (int) (24 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            tracking = downX <= edge;
            // The down is never intercepted, so children still receive taps that begin at the
            // edge.
            return false;
        }
        // Example with a slop of 16: a down at x 10, y 200 followed by a move to x 40, y 210 gives
        // dx 30 > 16 and dy 10 < 30, so the gesture is taken. A move to x 40, y 240 is too steep
        // and stays with the children.
        return tracking && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getX() - downX > touchSlop && Math.abs(ev.getY() - downY) < ev.getX() - downX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !tracking) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            tracking = false;
            // On a layout 1080 px wide, the finger must end more than 360 px right of the down
            // point. A shorter swipe only ends tracking.
            if (ev.getX() - downX > getWidth() / 3f && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            tracking = false;
        }
        return true;
    }
}
