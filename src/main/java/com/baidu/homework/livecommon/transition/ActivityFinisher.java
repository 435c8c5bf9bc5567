/*
 * Finishes an activity after playing the shared element's exit animation, so the view shrinks and
 * moves back to where it came from before the window closes. The interpolator is created lazily as
 * a DecelerateInterpolator, and the listener field starts null and is passed through to the
 * animator as it is.
 */
package com.baidu.homework.livecommon.transition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.animation.DecelerateInterpolator;

import com.baidu.homework.livecommon.transition.element.SharedElementAnimator;
import com.baidu.homework.livecommon.transition.element.TransitionElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityFinisher {
    private final TransitionElement element;
    private TimeInterpolator interpolator;
    private Animator.AnimatorListener listener;

    public ActivityFinisher(TransitionElement element) {
        this.element = element;
    }

    public void finish(final Activity activity) {

        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 6283, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 6283, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // Lazily filled on the first finish call and reused on later ones.
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator();
        }
        SharedElementAnimator.animateOut(element, interpolator, new Runnable() {


                                               public static ChangeQuickRedirect changeQuickRedirect;

                                               @Override
                                               public void run() {

                                                   if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6284, new Class[0], Void.TYPE)) {
                                                       PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6284, new Class[0], Void.TYPE);
                                                       return;
                                                   }
                // Runs once animateOut's delay, equal to the element's duration, has passed.
                activity.finish();
                // Zero animations suppress the default window close transition, because the view
                // animation has already done the visual exit.
                activity.overridePendingTransition(0, 0);
            }
        }, listener);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
