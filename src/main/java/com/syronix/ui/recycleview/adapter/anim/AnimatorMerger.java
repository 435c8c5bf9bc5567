/*
 * Appends one Animator to a copy of an array, leaving the input unchanged.
 */
package com.syronix.ui.recycleview.adapter.anim;

import android.animation.Animator;

/**
 * 合并动画组
 */
public class AnimatorMerger {

    /**
     * The given animators, then the extra one, in one array.
     */
    public static Animator[] merge(Animator[] animators, Animator animator) {
        // One slot longer than the input; an empty input gives a one-element array.
        Animator[] merged = new Animator[animators.length + 1];
        System.arraycopy(animators, 0, merged, 0, animators.length);
        merged[animators.length] = animator;
        return merged;
    }
}
