/*
 * Turns a TextView into a press-and-hold control. dispatchTouchEvent consumes every touch event.
 * On a qualifying down it notifies the listener and posts mLongPressRunnable after longTime ms;
 * that runnable marks the touch effective and fires onLongPress if no up or cancel came first.
 * While the touch is effective, each move and the final up tell the listener whether the finger is
 * in a region, judged either by the view's own bounds or by a line above its top edge. isEffective
 * and isReleased are shared between the event handler and the delayed runnable.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.logging.Logger;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 自定义触摸TextView
 */
public class TouchTextView extends TextView {
    /**
     * Passed to every PatchProxy.proxy call below; when a call reports isSupported, the method
     * returns at once (with proxy.result where it returns a value) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 触摸检测回调
     */
    public interface TouchCheckListener { //触摸TextView监听
        void onTouchDown();  //触摸按下

        void onTouchUp(boolean isChangeVoice);    //触摸离开

        void onTouchCancel();  //触摸取消

        void onTouchMove(boolean isChangeVoice);   //触摸移动

        /**
         * Fired from the delayed runnable; only after it do moves and the up reach onTouchMove and
         * onTouchUp.
         */
        void onLongPress();  //长按事件
    }


    private Logger mLog = Logger.getLogger("TouchTextView");
    /**
     * Delay in milliseconds handed to postDelayed on each qualifying down, so a change through
     * setLongTime affects only later presses.
     */
    private int longTime = 500;//长按时长
    /**
     * Becomes true when the long press fires or through setEffective; it gates move reporting and
     * decides whether an up yields onTouchUp or onTouchCancel.
     */
    boolean isEffective = false; //是否有效触摸
    /**
     * Cleared on a qualifying down and set on up and cancel; the runnable checks it, so a press
     * released before longTime never fires.
     */
    boolean isReleased;
    TouchCheckListener mTouchCheckListener;
    /**
     * When false, the region is decided only by the finger's height against the threshold line.
     */
    public boolean changeJudgeArea = false; //是否以控件自身区域作为判定区域

    public TouchTextView(Context context) {
        this(context, null);
    }

    public TouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8099, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isReleased) {
                    return;
                }
                // Without a listener the touch never becomes effective.
                if (mTouchCheckListener != null) {
                    // 计时器到时间且手指未松开
                    isEffective = true;
                    mTouchCheckListener.onLongPress();
                }
            }
        };
    }

    public void setEffective(boolean effective) {
        isEffective = effective;
    }

    public void setLongTime(int longTime) {
        this.longTime = longTime;
    }

    //设置触摸监听
    public void setOnTouchCheckListener(TouchCheckListener touchCheckListener) {
        mTouchCheckListener = touchCheckListener;
    }

    private Runnable mLongPressRunnable;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8097, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The negated dp2px(55) result; a y below it lies more than that distance above the view's
        // top edge.
        int threshold = -DensityUtils.dp2px(55.0f);//手指滑动距离阈值
        int right = getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // The down counts only with a listener, x left of the right edge and y below the
                // threshold line; otherwise no timer is posted and isReleased keeps its old value.
                if (mTouchCheckListener != null && event.getX() < right && event.getY() > threshold) {
                    //计时器延迟长按时长
                    mLog.debug("---------dispatchTouchEvent--ACTION_DOWN");
                    isReleased = false;
                    mTouchCheckListener.onTouchDown();
                    postDelayed(mLongPressRunnable, longTime);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isEffective && mTouchCheckListener != null) {
                    if (changeJudgeArea) {
                        if (event.getY() < 0 || event.getX() < 0 || event.getY() > getHeight() || event.getX() > getWidth()) {//判定滑动区域
                            mTouchCheckListener.onTouchMove(false);
                        } else {
                            mTouchCheckListener.onTouchMove(true);
                        }
                    } else {
                        // Example with a threshold of -110: y = -120 gives onTouchMove(true), and
                        // y = -50 gives false.
                        if (event.getY() < threshold) { //判定滑动区域
                            mTouchCheckListener.onTouchMove(true);
                        } else {
                            mTouchCheckListener.onTouchMove(false);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                mLog.debug("---------dispatchTouchEvent--ACTION_UP--isEffective=" + isEffective);
                if (isEffective) {
                    // 有效操作
                    if (mTouchCheckListener != null) {
                        if (changeJudgeArea) {
                            if (event.getY() < 0 || event.getX() < 0 || event.getY() > getHeight() || event.getX() > getWidth()) { //判定消息发送条件(不发消息)
                                mTouchCheckListener.onTouchUp(false);
                            } else {
                                mTouchCheckListener.onTouchUp(true);
                            }
                        } else {
                            // Here the sense is reversed from the move case: y = -120 against -110
                            // gives onTouchUp(false), and y = -50 gives true.
                            if (event.getY() < threshold) {//判定消息发送条件(不发消息)
                                mTouchCheckListener.onTouchUp(false);
                            } else {
                                mTouchCheckListener.onTouchUp(true);
                            }
                        }
                    }
                } else if (mTouchCheckListener != null) {
                    mTouchCheckListener.onTouchCancel();
                }
                // Resetting on every up starts the next gesture non-effective and drops a long
                // press that has not fired yet.
                isReleased = true;
                isEffective = false;
                removeCallbacks(mLongPressRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (mTouchCheckListener != null) {
                    mTouchCheckListener.onTouchCancel();
                }
                isReleased = true;
                isEffective = false;
                removeCallbacks(mLongPressRunnable);
                break;
        }
        // Returning true even for ignored downs keeps the whole gesture routed to this view.
        return true;
    }



    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 8098, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE reports onTouchUp(false) whatever the touch state, while INVISIBLE reports nothing;
        // isEffective and any pending runnable are left as they are.
        if (visibility == View.GONE) {
            if (mTouchCheckListener != null) {
                mTouchCheckListener.onTouchUp(false);
            }
        }
        super.setVisibility(visibility);
    }
}
