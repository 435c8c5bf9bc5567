/*
 * Turns raw touch events into a pinch-zoom gesture. ACTION_DOWN keeps a copy of the first finger's
 * event. ACTION_POINTER_DOWN keeps the second, records the starting finger distance and focus
 * midpoint, and calls onZoomStart. Each later ACTION_MOVE while zooming passes the current
 * distance divided by the starting distance to onZoom, and any pointer-up, up or cancel reports
 * onZoomEnd. The zooming flag, startDistance, focus and the two stored events carry state between
 * calls, so events must arrive in dispatch order. getSpan and calculateMidpoint are static helpers
 * that read pointers 0 and 1.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @desc 双指缩放动作检测
 */

public class TwoFingerZoomDetector {
    /**
     * 手势事件回调
     */
    public interface ZoomListener {
        /**
         * The return value is ignored, because onTouchEvent returns true for every second-finger
         * down.
         */
        boolean onZoomStart(final MotionEvent mDownEvent, final MotionEvent mPointerDownEvent);
        /**
         * scale is the current two-finger distance over the distance at second-finger down, so 300
         * px now against 150 px at start gives 2.0. The value returned here becomes onTouchEvent's
         * result for that move.
         */
        boolean onZoom(final MotionEvent mDownEvent, final MotionEvent mPointerDownEvent,
                       final MotionEvent event, final PointF mFocusPointF, final float scale);
        /**
         * The return value is ignored. This runs on every up or cancel, including a single-finger
         * tap, so pointerDownEvent may be null or left over from an earlier gesture.
         */
        boolean onZoomEnd(final MotionEvent mDownEvent, final MotionEvent mPointerDownEvent, final MotionEvent event);
    }
    /**
     * Hot-patch hook passed to each PatchProxy call below. When PatchProxy reports isSupported,
     * its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean zooming = false;
    private float startDistance = 1;
    /**
     * Scaled pixels; a move whose absolute finger span is not above this is not reported to
     * onZoom.
     */
    private int touchSlop;
    private ZoomListener listener;
    /**
     * One PointF instance is reused and handed to every onZoom call. It is refreshed only when the
     * starting span exceeds 10 px; otherwise it keeps its previous value, initially (0, 0).
     */
    private PointF focus = new PointF();
    private MotionEvent downEvent;  // 第一指落下
    private MotionEvent pointerDownEvent;  // 第二指落下

    public TwoFingerZoomDetector(Context context, ZoomListener listener) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8147, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:  // 第二根手指落下，开始缩放
                zooming = true;
                // obtain makes a copy, because the framework reuses the dispatched event after
                // this call returns.
                pointerDownEvent = MotionEvent.obtain(event);
                startDistance = getSpan(event);
                if (startDistance > 10f) {
                    calculateMidpoint(focus, event);
                }
                if (listener != null) {
                    listener.onZoomStart(downEvent, pointerDownEvent);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: // 手指抬起，停止缩放
                zooming = false;
                if (listener != null) {
                    listener.onZoomEnd(downEvent, pointerDownEvent, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming) {
                    float distance = getSpan(event);
                    // The absolute span, not its change, is compared with the slop. With a slop of
                    // 16 and a span of 12, nothing is reported and the method returns false.
                    if (distance > touchSlop) {
                        float scale = distance / startDistance;
                        if (listener != null) {
                            return listener.onZoom(downEvent, pointerDownEvent, event, focus, scale);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:  // 第一根手指落下
                downEvent = MotionEvent.obtain(event);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            default:
                break;
        }
        // False is returned for every case except second-finger down and moves that reach onZoom.
        return false;  // 事件传递
    }

    /**
     * Gives the straight-line distance between pointers 0 and 1; for example, gaps of 30 and 40
     * give 50. Reading pointer 1 of a one-pointer event throws IllegalArgumentException, which the
     * catch routes through MotionEventCompat.
     */
    public static float getSpan(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 8148, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        float x;
        float y;

        try {
            x = Math.abs(event.getX(0) - event.getX(1));
            y = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException e) {
            x = MotionEventCompat.PointerCompat.getPointerX(event, 0) + MotionEventCompat.PointerCompat
                    .getPointerX(event, 1);
            y = MotionEventCompat.PointerCompat.getPointerY(event, 0) + MotionEventCompat.PointerCompat
                    .getPointerY(event, 1);
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes into the caller's PointF the average of pointers 0 and 1 and returns nothing; (100,
     * 200) and (300, 400) give (200, 300).
     */
    public static void calculateMidpoint(final PointF point, final MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{point, event}, null, changeQuickRedirect, true, 8149, new Class[]{PointF.class, MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        float x, y;
        try {
            x = event.getX(0) + event.getX(1);
            y = event.getY(0) + event.getY(1);
        } catch (IllegalArgumentException e) {
            x = MotionEventCompat.PointerCompat.getPointerX(event, 0) + MotionEventCompat.PointerCompat.getPointerX(event, 1);
            y = MotionEventCompat.PointerCompat.getPointerY(event, 0) + MotionEventCompat.PointerCompat.getPointerY(event, 1);
        }
        point.set(x / 2, y / 2);
    }

    /**
     * True from a second-finger down until the next pointer-up, up or cancel.
     */
    public boolean isZooming() {
        return zooming;
    }
}
