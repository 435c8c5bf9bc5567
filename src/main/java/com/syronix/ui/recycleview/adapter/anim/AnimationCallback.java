package com.syronix.ui.recycleview.adapter.anim;

import android.animation.Animator;
import android.view.View;

/**
 * Runs and cancels the entry animations that AnimatorAdapter builds for each bound item.
 */
public interface AnimationCallback {

    /**
     * Starts the item's animators; timing (delay, duration) is the callback's.
     */
    void animateView(int position, View view, Animator[] animators);

    /**
     * Stops what still runs on a recycled item view.
     */
    void cancelAnimation(View view);
}
