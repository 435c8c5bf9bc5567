/*
 * Turns a stream of touch events into zoom callbacks with a scale factor. A second finger touching
 * down starts a zoom and records the starting pointer spacing and midpoint. Later moves report the
 * current spacing divided by that starting spacing. Any finger lifting ends the zoom, and the
 * stored down and start events are passed to every callback.
 */
package com.baidu.homework.common.photo.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZoomGestureDetector {
	public static ChangeQuickRedirect changeQuickRedirect;
	private OnZoomListener listener;
	private int touchSlop;
	private MotionEvent downEvent;
	private MotionEvent startEvent;
	/**
	 * Set by a second pointer going down and cleared by any pointer going up.
	 */
	private boolean zooming;
	private float startSpacing;
	private PointF midPoint;

	public ZoomGestureDetector(Context context, OnZoomListener listener) {
		zooming = false;
		startSpacing = 1f;
		midPoint = new PointF();
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3722, new Class[]{MotionEvent.class}, Boolean.TYPE);
		if(result.isSupported) {
			return (Boolean)result.result;
		} else {
			switch(event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					// Copies are kept because the framework may reuse the original event object
					// after this call returns.
					downEvent = MotionEvent.obtain(event);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// A single finger lifting ends the zoom even if two or more remain; onZoomEnd
					// runs on a plain UP too, and then startEvent may still be null.
					zooming = false;
					if(listener != null) {
						listener.onZoomEnd(downEvent, startEvent, event);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if(zooming) {
						float newSpacing = calculateSpacing(event);
						// Moves are ignored until the fingers are more than the touch-slop
						// distance apart. Example: a starting spacing of 200 and a current one of
						// 300 give a scale of 1.5.
						if(newSpacing > (float)touchSlop) {
							float scale = newSpacing / startSpacing;
							if(listener != null) {
								return listener.onZoom(downEvent, startEvent, event, midPoint, scale);
							}
						}
					}
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					zooming = true;
					startEvent = MotionEvent.obtain(event);
					startSpacing = calculateSpacing(event);
					// The midpoint is updated only when the fingers start more than 10 px apart;
					// otherwise the midpoint from the previous gesture is kept.
					if(startSpacing > 10f) {
						calculateMidPoint(midPoint, event);
					}
					if(listener != null) {
						listener.onZoomStart(downEvent, startEvent);
					}

					// Returning true claims the pointer-down whatever the listener returns.
					return true;
			}

			return false;
		}
	}

	public static float calculateSpacing(MotionEvent event) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 3723, new Class[]{MotionEvent.class}, Float.TYPE);
		if(result.isSupported) {
			return (Float)result.result;
		} else {
			float x;
			float y;
			try {
				// Euclidean distance between pointers 0 and 1; for example, (0,0) and (30,40) give
				// 50. When getX or getY throws IllegalArgumentException, the reads go through
				// PointerCompat.reflector instead.
				x = Math.abs(event.getX(0) - event.getX(1));
				y = Math.abs(event.getY(0) - event.getY(1));
			} catch (IllegalArgumentException e) {
				x = Math.abs(PointerCompat.reflector.getPointerX(event, 0) - PointerCompat.reflector.getPointerX(event, 1));
				y = Math.abs(PointerCompat.reflector.getPointerY(event, 0) - PointerCompat.reflector.getPointerY(event, 1));
			}

			return (float)Math.sqrt((double)(x * x + y * y));
		}
	}

	public static void calculateMidPoint(PointF point, MotionEvent event) {
		if(PatchProxy.proxy(new Object[]{point, event}, null, changeQuickRedirect, true, 3724, new Class[]{PointF.class, MotionEvent.class}, Void.TYPE).isSupported) {
			return;
		}
		float x;
		float y;
		try {
			x = event.getX(0) + event.getX(1);
			y = event.getY(0) + event.getY(1);
		} catch (IllegalArgumentException e) {
			x = PointerCompat.reflector.getPointerX(event, 0) + PointerCompat.reflector.getPointerX(event, 1);
			y = PointerCompat.reflector.getPointerY(event, 0) + PointerCompat.reflector.getPointerY(event, 1);
		}

		// The midpoint is the average of the two pointers, using the same fallback as
		// calculateSpacing.
		point.set(x / 2f, y / 2f);
	}

	public boolean isZooming() {
		return zooming;
	}

	public interface OnZoomListener {
		boolean onZoomStart(MotionEvent downEvent, MotionEvent startEvent);

		boolean onZoom(MotionEvent downEvent, MotionEvent startEvent, MotionEvent event, PointF midPoint, float scale);

		boolean onZoomEnd(MotionEvent downEvent, MotionEvent startEvent, MotionEvent event);
	}
}
