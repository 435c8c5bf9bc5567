/*
 * Two-state toggle drawn as a cursor image that slides inside a background container, with the
 * state held in isChecked (on by default). onLayout records the container bounds and left padding,
 * then places the cursor at the edge for the current state. Clicks toggle the state. Touches on
 * the cursor drag it along the track, and on release they either count as a tap or snap to the
 * nearer side through calculateIscheck. Every toggle path ends in changeChecked and cursorMove,
 * which animate the cursor to the chosen inset and, when the state really changes, update the
 * background and notify the listener. The cursor_* and bg_* fields are shared by the touch
 * handler, the layout code and the animation code.
 */
package com.baidu.homework.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syronix.airclass.R;

public class SwitchButton extends FrameLayout implements View.OnClickListener {

    /**
     * Direction for the next cursor animation: FLAG_MOVE_TRUE slides toward the right inset and
     * FLAG_MOVE_FALSE toward the left; changeChecked sets it and cursorMove reads it.
     */
    private static final int FLAG_MOVE_TRUE = 1;
    private static final int FLAG_MOVE_FALSE = 2;
    private int currentFlag = FLAG_MOVE_TRUE;
    /**
     * Holds the latest cursor animation; cursorMove replaces it on each call.
     */
    private Animation animation;
    /**
     * 按钮状态，false关闭
     */
    private boolean isChecked = true;

    /**
     * Background view whose bounds and left padding define how far the cursor can travel.
     */
    private RelativeLayout container;
    /**
     * 滑块控件
     */
    private ImageView iv_switch_cursor;
    /**
     * 滑块宽度 的一半
     */
    private int cursor_width;
    /**
     * 滑块的上下左右坐标
     */
    int cursor_left, cursor_top, cursor_right, cursor_bottom;
    /**
     * 切换控件的左右坐标，滑块移动范围
     */
    int bg_left, bg_right;
    /**
     * 滑块在切换控件中的水平边距
     */
    int margin;
    /**
     * 状态改变监听
     */
    private OnCheckedChangeListener onCheckedChangeListener;


    public SwitchButton(Context context) {
        super(context);

        // Both constructors inflate the same layout and install the same listeners, so either
        // creation path gives the same widget.
        initView(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if (!changed) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);

        //获得背景的坐标
        bg_left = container.getLeft();
        bg_right = container.getRight();
        // The left padding serves as the inset at both ends of the track in every position
        // calculation below.
        margin = container.getPaddingLeft();
        //设置滑块

        cursor_left = iv_switch_cursor.getLeft();
        cursor_top = iv_switch_cursor.getTop();
        cursor_right = iv_switch_cursor.getRight();
        cursor_bottom = iv_switch_cursor.getBottom();

        // layoutCursor uses this half width as the cursor's span.
        cursor_width = iv_switch_cursor.getMeasuredWidth() / 2;

        // Re-places the cursor from isChecked after each layout change, without animation.
        layoutCursor();
    }

    @Override
    public void onClick(View view) {
        // Toggles with a 100 ms slide; it runs for clicks on the whole widget and for taps
        // detected by the cursor's touch listener.
        changeChecked(!isChecked, HANDLE_LAYOUT_CURSOR);
    }

    private void initView(Context context) {
        // Clicks anywhere on the frame toggle the state; touches on the cursor itself are consumed
        // by its own listener below.
        setOnClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout directly as children of the frame.
        View view = inflater.inflate(R.layout.user_message_switch_button, this);
        container = view.findViewById(R.id.container);
        iv_switch_cursor = container.findViewById(R.id.cursor);
        /**
         * Description://松开手指时移动到合适位置
         */
        iv_switch_cursor.setOnTouchListener(new OnTouchListener() {
            // Raw screen x of the previous event, so each MOVE applies only the delta since the
            // last one; downTouchX keeps the DOWN position for tap detection.
            int lastTouchX;
            int downTouchX;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获得触点坐标
                        lastTouchX = (int) event.getRawX();
                        downTouchX = lastTouchX;
                        //获得滑块的坐标
                        cursor_left = view.getLeft();
                        cursor_top = view.getTop();
                        cursor_right = view.getRight();
                        cursor_bottom = view.getBottom();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //在原滑块坐标的基础上加上滑动的差值
                        int moveX = (int) event.getRawX() - lastTouchX;
                        cursor_left = view.getLeft() + moveX;
                        cursor_right = view.getRight() + moveX;
                        // Clamps the cursor between the two insets and keeps its width. For
                        // example, with bg_left 0, margin 4 and a 40 px cursor at left 10, a move
                        // of -20 gives left -10, which is clamped to 4, with right at 44.
                        if (cursor_left <= bg_left + margin) {
                            cursor_left = bg_left + margin;
                            cursor_right = cursor_left + view.getWidth();
                        }
                        if (cursor_right >= (bg_right - margin)) {
                            cursor_right = bg_right - margin;
                            cursor_left = cursor_right - view.getWidth();
                        }
                        // Moves the view's layout bounds directly; top and bottom stay as read at
                        // DOWN.
                        view.layout(cursor_left, cursor_top, cursor_right, cursor_bottom);
                        lastTouchX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Compared against the x recorded at DOWN. A shift
                        // under 10 px counts as a tap; otherwise it falls through to snap like
                        // CANCEL.
                        if (Math.abs(downTouchX - event.getRawX()) < 10) {
                            //单击
                            onClick(SwitchButton.this);
                            break;
                        }
                    case MotionEvent.ACTION_CANCEL:
                        // Snaps to whichever side the cursor centre is on, both after a drag and
                        // after a cancelled gesture.
                        calculateIscheck();
                        break;
                }
                // Returning true consumes every event, so the cursor never triggers the frame's
                // click listener itself; taps are routed through onClick above.
                return true;
            }
        });
    }

    /**
     * Compares the cursor's horizontal centre with half the track width, and a centre exactly at
     * the midpoint counts as off. Example: a track of 0..100 gives 50, and a cursor at 40..80 has
     * centre 60, so it snaps on.
     */
    void calculateIscheck() {
        float switch_center_x = (float) ((bg_right - bg_left) / 2.0);
        if (((float) cursor_left + (float) ((cursor_right - cursor_left) / 2.0)) <= switch_center_x) {
            changeChecked(false, HANDLE_LAYOUT_CURSOR);
        } else {
            changeChecked(true, HANDLE_LAYOUT_CURSOR);
        }
    }

    /**
     * Description://改变选择状态，带动画效果
     */
    private void changeChecked(boolean checked, int animTime) {
        if (checked) {
            currentFlag = FLAG_MOVE_TRUE;
        } else {
            currentFlag = FLAG_MOVE_FALSE;
        }
        cursorMove(checked, animTime);
    }

    /**
     * Description:改变开关状态
     */
    private void cursorMove(boolean isChecked, final int animTime) {
        animation = null;
        // Before onLayout has recorded the track bounds, both are still 0. The call then returns
        // without updating isChecked, firing the listener or moving anything, so a click before
        // the first layout has no effect.
        if (bg_right == 0 && bg_left == 0) {
            return;
        }

        // The translate distance runs from the cursor's current edge to the matching inset, so a
        // cursor already there animates by 0. Example: with a track of 0..100, margin 4 and a
        // cursor at 10..50 moving on, it slides by 100-4-50 = 46.
        if (currentFlag == FLAG_MOVE_TRUE) {

            int marginLeft = bg_right - margin - cursor_right;
            animation = new TranslateAnimation(0, marginLeft, 0, 0);

        } else {

            int marginLeft = cursor_left - bg_left - margin;
            animation = new TranslateAnimation(0, -marginLeft, 0, 0);

        }

        animation.setDuration(animTime);
        // fillAfter keeps the drawn offset after the animation; when it ends the cursor's layout
        // bounds are moved to match.
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        // Same distance as the animation, signed: positive toward the right and negative toward
        // the left, captured now to apply when the animation ends.
        final int shiftX = currentFlag == FLAG_MOVE_TRUE
                ? bg_right - margin - cursor_right : bg_left + margin - cursor_left;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Clearing first drops the fill-after offset; otherwise the shifted layout bounds
                // would be drawn displaced a second time.
                iv_switch_cursor.clearAnimation();
                // Continuing the example, 10..50 becomes 56..96.
                cursor_left += shiftX;
                cursor_right += shiftX;
                iv_switch_cursor.layout(cursor_left, cursor_top, cursor_right, cursor_bottom);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        // The parameter isChecked shadows the field, while isChecked() reads the field. The
        // listener and the background change only on a real change, before the animation starts.
        if (isChecked() != isChecked) {
            this.isChecked = isChecked;
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(isChecked);
            }
            changeBackground();
        }
        iv_switch_cursor.startAnimation(animation);
    }

    /**
     * Passed as animTime, which setDuration takes in milliseconds.
     */
    private final static int HANDLE_LAYOUT_CURSOR = 100;

    /**
     * Description::根据状态layout开关滑块
     */
    private void layoutCursor() {
        // Places the cursor from the track bounds and inset, with no animation.
        if (isChecked) {
            cursor_left = this.bg_right - cursor_width - margin;
            cursor_right = cursor_left + cursor_width;
        } else {
            cursor_left = this.bg_left + margin;
            cursor_right = this.bg_left + cursor_width;
        }
        iv_switch_cursor.layout(cursor_left, cursor_top, cursor_right, cursor_bottom);
    }

    private void changeBackground() {
        // Background follows isChecked, with one drawable for on and another for off.
        if (isChecked) {
            container.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.skin_user_message_switch_button_bg_open));
        } else {
            container.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.skin_user_message_switch_button_bg_off));
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Updates the state and background at once, then slides the cursor. Because the field is
     * already set, cursorMove sees no change and the listener is not notified.
     */
    public void setChecked(boolean isChecked) {

        this.isChecked = isChecked;
        changeBackground();
        changeChecked(isChecked, HANDLE_LAYOUT_CURSOR);
    }

    public void setOnCheckedChangeListener(
            OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Called with the new state when a click, tap or drag changes it.
     */
    public interface OnCheckedChangeListener {
        public void onCheckedChanged(boolean isChecked);
    }
}
