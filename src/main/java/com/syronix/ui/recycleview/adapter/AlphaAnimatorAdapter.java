/*
 * Adds no animators of its own, so a bound item gets only the fade-in that AnimatorAdapter merges
 * in for every item.
 */
package com.syronix.ui.recycleview.adapter;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public class AlphaAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[0];
    }
}
