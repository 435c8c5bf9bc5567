/*
 * Builds an entry transition for a shared element from a starting intent. Callers use of, then
 * setAnchorView, then build; build needs the anchor view set, since it reads the context from it.
 * The intent's extras describe where the element starts, and the bundle passed to build is the
 * activity's saved state, which decides whether the entry animation runs. The result is an
 * ActivityFinisher that holds the same element for the exit animation.
 */
package com.baidu.homework.livecommon.transition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.baidu.homework.livecommon.transition.element.SharedElementAnimator;
import com.baidu.homework.livecommon.transition.element.TransitionElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TransitionBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View anchorView;
    /**
     * Default animation length in milliseconds, handed to every element this builder creates.
     */
    private int duration = 300;
    private TimeInterpolator interpolator;
    private Animator.AnimatorListener listener;
    private Intent intent;

    /**
     * Private so that instances are created only through of.
     */
    private TransitionBuilder(Intent intent) {
        this.intent = intent;
    }

    public static TransitionBuilder of(Intent intent) {

        if (PatchProxy.isSupport(new Object[]{intent}, null, changeQuickRedirect, true, 6276, new Class[]{Intent.class}, TransitionBuilder.class)) {
            return (TransitionBuilder) PatchProxy.accessDispatch(new Object[]{intent}, null, changeQuickRedirect, true, 6276, new Class[]{Intent.class}, TransitionBuilder.class);
        }
        return new TransitionBuilder(intent);

    }

    public TransitionBuilder setAnchorView(View view) {
        this.anchorView = view;
        return this;
    }

    public ActivityFinisher build(Bundle bundle) {

        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 6277, new Class[]{Bundle.class}, ActivityFinisher.class)) {
            return (ActivityFinisher) PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 6277, new Class[]{Bundle.class}, ActivityFinisher.class);
        }
        // Defaults to a DecelerateInterpolator when none was set.
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator();
        }
        Context context = anchorView.getContext();
        Bundle args = intent.getExtras();
        // A non-null bundle makes createTransition skip the entry animation, as after a
        // recreation.
        TransitionElement element = SharedElementAnimator.createTransition(context, anchorView, args, bundle, duration, interpolator, listener);
        return new ActivityFinisher(element);
    }
}
