/*
 * Wraps MotionEvent's per-pointer getters in a try, so a device that throws
 * IllegalArgumentException gets a fallback value and the gesture goes on.
 */
package com.baidu.homework.common.photo.core;

import android.view.MotionEvent;

/**
 * Pointer coordinates for the devices whose getX(int)/getY(int) throw for a valid index; reflector
 * then answers with what the event still gives: the primary pointer, and 0 for others.
 */
public class PointerCompat {
    public static final PointerCompat reflector = new PointerCompat();

    public float getPointerX(MotionEvent event, int pointerIndex) {
        try {
            return event.getX(pointerIndex);
        } catch (IllegalArgumentException e) {
            // On such a device index 0 falls back to getX(), while index 1 reads as 0f.
            return pointerIndex == 0 ? event.getX() : 0f;
        }
    }

    public float getPointerY(MotionEvent event, int pointerIndex) {
        try {
            return event.getY(pointerIndex);
        } catch (IllegalArgumentException e) {
            return pointerIndex == 0 ? event.getY() : 0f;
        }
    }
}
