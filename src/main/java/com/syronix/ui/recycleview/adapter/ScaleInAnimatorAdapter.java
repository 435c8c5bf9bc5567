/*
 * Gives each bound item a scale-in: two animators take scaleX and scaleY from scaleFrom to 1 on
 * the item view, and AnimatorAdapter adds its fade before handing them on together.
 */
package com.syronix.ui.recycleview.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScaleInAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The starting scale for both axes. Nothing in this class assigns it, so it keeps the float
     * default 0f and items grow from a point to full size.
     */
    private float scaleFrom;

    @Override
    public Animator[] getAnimators(View view) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15076, new Class[]{View.class}, Animator[].class);
        if (proxyResult.isSupported) {
            return (Animator[]) proxyResult.result;
        }

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", scaleFrom, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", scaleFrom, 1f);

            return new ObjectAnimator[]{scaleXAnim, scaleYAnim};

    }
}
