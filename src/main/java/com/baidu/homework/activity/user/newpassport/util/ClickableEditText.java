/*
 * Turns an EditText into a tap target while keeping it editable. A touch-down records the raw
 * screen coordinates. On release, it reports a tap to the listener given to setOnClickListener
 * only if the press lasted at most 500 ms and the finger moved less than the touch slop on each
 * axis. Every event is still passed to the EditText, so cursor placement and selection keep
 * working. The listener is kept in a private field and not given to View, so the View click
 * mechanism never calls it.
 */
package com.baidu.homework.activity.user.newpassport.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.CommonLog;

/**
 * 可点击的Edittext
 */

public class ClickableEditText extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the single listener stored by the overridden setOnClickListener; a later call replaces
     * it, and null turns tap reporting off.
     */
    private View.OnClickListener onClickListener;
    private float mDownX;
    private float mDownY;
    /**
     * Largest movement, in pixels on each axis, that still counts as a tap; set once in init.
     */
    private int mTouchSlop;
    public CommonLog log;

    public ClickableEditText(Context context) {
        super(context);
        this.log = new CommonLog("ClickableEditText", true);
        init(context);
    }

    public ClickableEditText(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.log = new CommonLog("ClickableEditText", true);
        init(context);
    }

    public ClickableEditText(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.log = new CommonLog("ClickableEditText", true);
        init(context);
    }

    private void init(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1365, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Scaled touch slop adjusts the system value for screen density.
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to 10 px if the lookup threw (the field stays 0) or returned 0, so a tap is
        // never impossible to trigger.
        if (mTouchSlop == 0) {
            mTouchSlop = 10;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 1366, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // Presses longer than 500 ms are not taps: down at 1000 ms and up at 1600 ms gives
                // 600, so no click; exactly 500 ms still counts.
                if (motionEvent.getEventTime() - motionEvent.getDownTime() > 500) {
                    this.log.d("zx", "event.getEventTime():" + motionEvent.getEventTime() + "event.getDownTime():" + motionEvent.getDownTime());
                    break;
                }
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                // The comparisons are strict: with a slop of 10, a 9.5 px drift is a tap and a 10
                // px drift is not. The listener runs before super handles the up event.
                if (Math.abs(rawX - this.mDownX) < ((float) this.mTouchSlop) && Math.abs(rawY - this.mDownY) < ((float) this.mTouchSlop) && this.onClickListener != null) {
                    this.log.d("zx", "ACTION_UP: mTouchSlop:" + this.mTouchSlop + "upX:" + motionEvent.getRawX() + "upY:" + motionEvent.getRawY());
                    this.onClickListener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.mDownX = motionEvent.getRawX();
                this.mDownY = motionEvent.getRawY();
                this.log.d("zx", "ACTION_DOWN:mDownX:" + motionEvent.getRawX() + "mDownY:" + motionEvent.getRawY());
                break;
        }
        // Returned for every action, including taps, so the EditText's normal handling always
        // runs.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // super is not called, so performClick and the View click path never reach this listener;
        // only onTouchEvent calls it.
        this.onClickListener = onClickListener;
    }
}
