/*
 * Exposes MotionEvent's multi-pointer action constants and per-pointer coordinates, all obtained
 * by reflection through ReflectUtils rather than by direct calls. The constants are filled once in
 * the static initializer of PointerCompat, and the two getters read a coordinate for a given
 * pointer index. When reflection fails, each one falls back to a fixed value.
 */
package com.baidu.homework.livecommon.widget;

import android.view.MotionEvent;

import com.baidu.homework.common.utils.ReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MotionEventCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class PointerCompat {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static int ACTION_POINTER_DOWN;
        public static int ACTION_POINTER_UP;
        public static int ACTION_MASK;

        static {
            // If any of the three reflective reads throws, all three constants are reset together:
            // the pointer actions become -1 and the mask becomes 255.
            try {
                ACTION_POINTER_DOWN = (Integer) ReflectUtils.getStaticFieldValue(MotionEvent.class.getName(), "ACTION_POINTER_DOWN");
                ACTION_POINTER_UP = (Integer) ReflectUtils.getStaticFieldValue(MotionEvent.class.getName(), "ACTION_POINTER_UP");
                ACTION_MASK = (Integer) ReflectUtils.getStaticFieldValue(MotionEvent.class.getName(), "ACTION_MASK");
            } catch (Exception e) {
                e.printStackTrace();
                ACTION_POINTER_DOWN = -1;
                ACTION_POINTER_UP = -1;
                ACTION_MASK = 255;
            }
        }

        public static float getPointerY(MotionEvent event, int index) {
            // PatchProxy.proxy is consulted first; when its result reports isSupported, that
            // result is returned in place of running the body below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event, new Integer(index)}, null, changeQuickRedirect, true, 7904, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
            if (result.isSupported) {
                return (Float) result.result;
            }
            // This method does not catch exceptions from the reflective call, unlike getPointerX;
            // a null result yields -1.0f.
            Float y = (Float) ReflectUtils.invokeMethod(event, "getY", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(index)});
            if (y != null) {
                return y.floatValue();
            }
            return -1.0f;
        }

        public static float getPointerX(MotionEvent event, int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event, new Integer(index)}, null, changeQuickRedirect, true, 7903, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
            if (result.isSupported) {
                return (Float) result.result;
            }
            Object x = null;
            try {
                // Any exception from the reflective getX call is printed and leaves x null, so the
                // method returns -1.0f.
                x = ReflectUtils.invokeMethod(event, "getX", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(index)});
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (x != null) {
                return (Float) x;
            }
            return -1.0f;
        }
    }
}
