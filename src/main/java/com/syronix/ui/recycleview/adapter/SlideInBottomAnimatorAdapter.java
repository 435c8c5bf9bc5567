/*
 * Slides each bound item up into place from half the list's height below it.
 */
package com.syronix.ui.recycleview.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 从底部滑入
 */
public class SlideInBottomAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Animator[] getAnimators(View view) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15077, new Class[]{View.class}, Animator[].class);
        if (proxyResult.isSupported) {
            return (Animator[]) proxyResult.result;
        }

        // The >> 1 halves the measured height with integer division before widening to float, so a
        // list measured at 801 px starts items 400 px below their final spot. A list that has not
        // been measured gives 0 and no slide.
        float translationY = recyclerView.getMeasuredHeight() >> 1;
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", translationY, 0)};
    }
}
