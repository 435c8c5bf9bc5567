/*
 * Animates a RotateAnimImageView from its last target angle to a new one. A ValueAnimator sends
 * each frame's value to setRotate. The view's tag remembers the last target, so the tag must hold
 * nothing else. Two cases between 0 and 270 are remapped so the turn takes the 90 degree path.
 */
package com.baidu.homework.common.camera.core;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 以动画方式让RotateAnimImageView绕中心点旋转到指定角度
 */
public class RotateAnimUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void animateRotateTo(final RotateAnimImageView textView, float endRotate) {
        if (PatchProxy.proxy(new Object[]{textView, new Float(endRotate)}, null, changeQuickRedirect, true, 1806, new Class[]{RotateAnimImageView.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses a duration of 200 ms.
        animateRotateTo(textView, endRotate, 200);
    }

    public static void animateRotateTo(final RotateAnimImageView view, float endRotate, int duration) {
        if (PatchProxy.proxy(new Object[]{view, new Float(endRotate), new Integer(duration)}, null, changeQuickRedirect, true, 1803, new Class[]{RotateAnimImageView.class, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float startRotate;
        if (view.getTag() == null) {
            // Without a tag there is no known start, so the first call animates from -1 degrees.
            startRotate = -1;
        } else {
            // The tag holds a boxed Float written below, and is parsed back through its string
            // form. A tag that is not numeric throws NumberFormatException.
            startRotate = Float.valueOf(view.getTag().toString());
        }
        // The same target as last time starts no animation.
        if (startRotate != endRotate) {
            // The tag stores the requested target before the remap below. A later call therefore
            // sees 270 or 0, not -90 or 360.
            view.setTag(endRotate);
            // A move from 0 to 270 becomes a move from 0 to -90: a 90 degree counterclockwise turn
            // instead of 270 clockwise.
            if (startRotate == 0 && endRotate == 270) {//从0转到270时改为转到-90，走较短的方向
                endRotate = -90;
            }
            if (startRotate == 270 && endRotate == 0) {//从270转到0时改为转到360，走较短的方向
                endRotate = 360;
            }
            ValueAnimator animator = ValueAnimator.ofFloat(startRotate, endRotate);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1807, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The animated value is a boxed Float, and the cast unboxes it for setRotate.
                    view.setRotate((float) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }
}
