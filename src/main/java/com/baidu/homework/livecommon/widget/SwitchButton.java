/*
 * A two-state slide switch: a round cursor inside a padded background layout that a tap toggles
 * and a drag moves, snapping to the nearer end on release. onLayout caches the background and
 * cursor bounds in shared int fields, which the touch listener, calculateIscheck, cursorMove and
 * layoutCursor all read and rewrite. Every state change goes through changeChecked and then
 * cursorMove. Once the view has been laid out, cursorMove updates isChecked, notifies the listener
 * and swaps the background when the state differs, then plays a short TranslateAnimation, after
 * which layoutCursor parks the cursor at the end matching isChecked. Most methods first hand their
 * arguments to PatchProxy.proxy and return at once when it reports isSupported.
 */
package com.baidu.homework.livecommon.widget;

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

import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.TagLogger;

/**
 * 滑动开关按钮
 * 可自定义回调监听开关状态
 */

public class SwitchButton extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    TagLogger L = new TagLogger(SwitchButton.class.getSimpleName(), true);
    private OnCheckedChangeListener onCheckedChangeListener;
    private RelativeLayout container;//背景layout
    private ImageView iv_switch_cursor;//滑动按钮
    private Animation animation;//移动动画
    private boolean isChecked = true;//是否处于打开状态
    private int currentFlag = 1;// 1为移动到true;2为移动到false
    private static final int FLAG_MOVE_TRUE = 1;
    private static final int FLAG_MOVE_FALSE = 2;

    int bg_left;//背景左侧坐标
    int bg_right;//背景右侧坐标
    int margin;//背景与滑动按钮的间距
    /**
     * Cursor bounds in its parent's coordinates, refreshed by onLayout and ACTION_DOWN, shifted
     * during drags, and read by calculateIscheck and cursorMove to measure the remaining slide.
     */
    int cursor_top;
    int cursor_left;
    int cursor_right;
    int cursor_bottom;
    private int cursor_width;//滑动按钮的宽度,取其测量高度

    /**
     * Passed by every caller of changeChecked as the animation duration, so each slide takes 100
     * ms.
     */
    private static final int HANDLE_LAYOUT_CURSOR = 100;

    public SwitchButton(Context context) {
        super(context);
        initView(context);
    }

    public SwitchButton(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Bounds are cached only on passes where changed is true; other passes return before
        // super.onLayout, so the children keep the positions already set.
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 8012, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || !changed) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        bg_left = container.getLeft();
        bg_right = container.getRight();
        margin = container.getPaddingLeft();

        cursor_left = iv_switch_cursor.getLeft();
        cursor_top = iv_switch_cursor.getTop();
        cursor_right = iv_switch_cursor.getRight();
        cursor_bottom = iv_switch_cursor.getBottom();

        cursor_width = iv_switch_cursor.getMeasuredHeight();

        // Overrides where FrameLayout put the cursor: with bg 0..100, margin 4 and a 40 px cursor,
        // it lands at 56..96 when on and 4..44 when off.
        layoutCursor();
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8013, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        L.e("onclick", "ischecked: " + !isChecked);
        // Also reached from the cursor's touch listener when a touch moves less than 10 px,
        // because the cursor consumes its own touches.
        changeChecked(!isChecked, HANDLE_LAYOUT_CURSOR, false);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8014, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOnClickListener(this);
        // Inflating with this as root attaches the layout as a child of the switch; container is
        // the background whose left padding becomes margin.
        container = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.switch_btn_layout, this).findViewById(R.id.container);
        iv_switch_cursor = container.findViewById(R.id.cursor);
        iv_switch_cursor.setOnTouchListener(new OnTouchListener() {
            // Raw screen X of the previous event, for per-move deltas, and of ACTION_DOWN, for
            // telling a tap from a drag.
            int lastRawX;
            int downRawX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 8021, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are used because v itself moves during the drag, which
                        // would shift view-relative event.getX() values.
                        lastRawX = (int) event.getRawX();
                        downRawX = lastRawX;
                        cursor_left = v.getLeft();
                        cursor_top = v.getTop();
                        cursor_right = v.getRight();
                        cursor_bottom = v.getBottom();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Clamped so the cursor stays inside the padding: with bg 0..100, margin 4
                        // and width 40, cursor_left stays within 4..56.
                        int dx = (int) event.getRawX() - lastRawX;
                        cursor_left = v.getLeft() + dx;
                        cursor_right = v.getRight() + dx;
                        if (cursor_left <= bg_left + margin) {
                            cursor_left = bg_left + margin;
                            cursor_right = cursor_left + v.getWidth();
                        }
                        if (cursor_right >= bg_right - margin) {
                            cursor_right = bg_right - margin;
                            cursor_left = cursor_right - v.getWidth();
                        }
                        // Moving the cursor by calling layout directly skips a layout pass; top
                        // and bottom stay as captured on ACTION_DOWN.
                        v.layout(cursor_left, cursor_top, cursor_right, cursor_bottom);
                        lastRawX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 获得相对按下位置的移动距离
                        float dx_Up = Math.abs(downRawX - event.getRawX());
                        // confirm 是否是点击
                        if (dx_Up < 10) {
                            onClick(SwitchButton.this);
                            return true;
                        }
                    // An ACTION_UP that moved 10 px or more falls through to here with no break,
                    // so drags and cancelled gestures both snap via calculateIscheck.
                    case MotionEvent.ACTION_CANCEL:
                        calculateIscheck();
                        break;
                }
                // Returning true for every action keeps the cursor receiving the rest of the
                // gesture, which is why a tap calls onClick itself.
                return true;
            }
        });
    }

    void calculateIscheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With bg 0..100 the center is 50; a cursor at 30..70 has its middle at 50 and counts as
        // off because of the <=, while 31..71 snaps on.
        float center = (float) ((bg_right - bg_left) / 2.0);// 背景左与右的中点
        /*
         * 以背景左与右的中点来断定小圆圈移动情况,小圆圈中点没有过中点则继续移动至左,反之则移动至右
         */
        if ((float) cursor_left + (float) ((cursor_right - cursor_left) / 2.0) <= center) {
            changeChecked(false, HANDLE_LAYOUT_CURSOR, true);
            L.e("action_cancel", "ischecked: " + false);
        } else {
            changeChecked(true, HANDLE_LAYOUT_CURSOR, true);
            L.e("action_cancel", "ischecked: " + true);
        }
    }

    /**
     * Records the direction in currentFlag, which cursorMove reads to choose which end to slide
     * toward.
     */
    private void changeChecked(boolean checked, int time, boolean doCallBack) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), new Integer(time), new Byte(doCallBack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8016, new Class[]{Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (checked) {
            currentFlag = FLAG_MOVE_TRUE;
        } else {
            currentFlag = FLAG_MOVE_FALSE;
        }
        cursorMove(checked, time, doCallBack);
    }

    /**
     * 以动画移动滑动按钮并更新状态
     */
    private void cursorMove(boolean isChecked, int time, boolean doCallBack) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0), new Integer(time), new Byte(doCallBack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8017, new Class[]{Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        animation = null;
        // Both bounds are zero until the first changed layout, so a call before then returns here
        // without touching isChecked, the background or the listener; setChecked still takes
        // effect since it assigns the field itself, and onLayout later places the cursor.
        if (bg_right == 0 && bg_left == 0) {
            return;
        }
        if (currentFlag == FLAG_MOVE_TRUE) {
            // Distance from the cursor's right edge to the inner right edge: bg_right 100, margin
            // 4 and cursor_right 60 give a 36 px slide right.
            int scrollX = bg_right - margin - cursor_right;
            animation = new TranslateAnimation(0, scrollX, 0, 0);
        } else {
            // Distance from the inner left edge to the cursor's left edge, negated to slide left:
            // cursor_left 56, bg_left 0 and margin 4 give -52.
            int scrollX = cursor_left - bg_left - margin;
            animation = new TranslateAnimation(0, -scrollX, 0, 0);
        }
        animation.setDuration(time);
        // The translation is kept after it ends until the cursor is laid out where it was drawn.
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Clearing the kept translation and then laying out at the final position leaves
                // the cursor where it was last drawn; isChecked was updated before the animation
                // started, so layoutCursor picks the new end.
                iv_switch_cursor.clearAnimation();
                layoutCursor();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        if (this.isChecked() != isChecked) {
            this.isChecked = isChecked;
            // The listener fires whenever the state changes here, for clicks and drag releases;
            // setChecked sets the field first, so it does not notify.
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(isChecked);
                L.e("onCheckedChanged", this.isChecked + "");
            }
            changeBackground();
        }
        iv_switch_cursor.startAnimation(animation);
    }

    /**
     * 布局小圆圈
     */
    private void layoutCursor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only left and right are recomputed; top and bottom reuse the values cached by onLayout
        // or ACTION_DOWN.
        if (isChecked) {
            cursor_left = bg_right - cursor_width - margin;
            cursor_right = cursor_left + cursor_width;
        } else {
            cursor_left = bg_left + margin;
            cursor_right = cursor_left + cursor_width;
        }
        iv_switch_cursor.layout(cursor_left, cursor_top, cursor_right, cursor_bottom);
    }

    /**
     * 改变背景
     */
    private void changeBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called only after isChecked has been assigned, so the drawable follows the new state.
        if (isChecked) {
            container.setBackgroundDrawable(getContext().
                    getResources().getDrawable(R.drawable.switch_btn_open_bg));
        } else {
            container.setBackgroundDrawable(getContext().
                    getResources().getDrawable(R.drawable.common_switch_button_bg_off));
        }
    }

    /**
     * 获取当前状态
     *
     * @return 是否处于打开状态
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * 设置按钮的状态
     *
     * @param isChecked 是否处于打开状态
     */
    public void setChecked(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8020, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Because the field already holds the new value when cursorMove runs, cursorMove only
        // animates the cursor, so the background is swapped here instead.
        this.isChecked = isChecked;
        changeBackground();
        changeChecked(isChecked, HANDLE_LAYOUT_CURSOR, false);
        L.e("setChecked", "ischecked: " + isChecked);
    }


    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Called from cursorMove before the slide animation starts, with the state just stored in
     * isChecked.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean check);
    }
}
