/*
 * A button the user can drag inside its parent, kept within the parent's bounds and slid to the
 * nearer side edge on release. onTouchEvent records the down point and the parent size. Each move
 * shifts the view by the raw-coordinate change, and on release the travelled distance is compared
 * with the paging touch slop to decide whether the gesture was a drag. A drag consumes the up
 * event so no click fires; a short tap falls through to normal button handling.
 */
package com.work.debugplugin.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatButton;

public class DragFloatActionButton extends AppCompatButton {
    /**
     * Reset on ACTION_DOWN and set only on ACTION_UP, so down and move events always reach the
     * superclass handler.
     */
    private boolean isDrag = false;
    //手指松开时，x轴的位置>width/2 view应该滑向正最右边，小于则应该滑到正最左边
    //父布局的宽高
    private int parentWidth;
    private int parentHeight;

    private int lastRawX, lastRawY;//前一次触发的坐标
    private int downX, downY;//手指按下的坐标
    /**
     * Paging touch slop in pixels; total travel at or below it counts as a click.
     */
    private final int slop;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        slop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves during the drag, which
        // would shift view-relative coordinates.
        int rawX = (int) event.getRawX(); //获取触摸事件触摸位置的原始X坐标
        int rawY = (int) event.getRawY();
        //点击事件 = ACTION_DOWN + ACTION_UP
        //拖动事件 = ACTION_DOWN +ACTION_MOVE +ACTION_UP  //一般都是ACTION_DOWN ,ACTION_UP ,或 ACTION_DOWN +ACTION_MOVE +ACTION_UP
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.5f);
                isDrag = false;
                // Stops ancestors such as a scrolling container from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                downX = lastRawX;
                lastRawY = rawY;
                downY = lastRawY;
                if (getParent() != null) {
                    ViewGroup group = (ViewGroup) getParent();
                    parentHeight = group.getHeight();
                    parentWidth = group.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving is skipped unless the parent is larger than the button both ways;
                // otherwise the clamp range would be empty.
                if (parentHeight > getHeight() && parentWidth > getWidth()) {
                    setAlpha(0.5f);
                    //新的左、上坐标
                    float left = getX() + (rawX - lastRawX);
                    float top = getY() + (rawY - lastRawY);
                    //限制图标在父View的范围内不可以拖动出界
                    if (left < 0) {
                        left = 0;
                    } else if (left > parentWidth - getWidth()) {
                        left = parentWidth - getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                    } else if (top + getHeight() > parentHeight) {
                        top = parentHeight - getHeight();
                    }
                    setX(left);
                    setY(top);
                    lastRawX = rawX;
                    lastRawY = rawY;
                }
                break;
            case MotionEvent.ACTION_UP:
                setAlpha(1f);
                //抬起手的时候进行判断当前手势的坐标，是在屏幕的左边还是右边，以此来吸附两边
                final int x = rawX - downX;
                final int y = rawY - downY;
                final int value = (int) Math.sqrt(x * x + y * y);
                isDrag = value > slop;
                snapToEdge(rawX);
                break;
            default:
                break;
        }
        return isDrag || super.onTouchEvent(event);
    }

    /**
     * Nothing happens if the view already touches the left or right edge. Otherwise x, the
     * finger's raw X at release, picks the side: at or past half the parent width the view slides
     * right by the gap to the right edge, else left by getX. Example: parent 1080, button 100 wide
     * at X 500, finger at 600, move right by 480 to X 980.
     */
    private void snapToEdge(int x) {
        if (getX() == 0 || getX() == parentWidth - getWidth()) {
            return;
        }
        float desX = x >= parentWidth / 2 ? parentWidth - getWidth() - getX() : -getX();
        animate().setInterpolator(new DecelerateInterpolator()).setDuration(300).xBy(desX).start();
    }
}
