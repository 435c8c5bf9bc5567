/*
 * Slides each bound item in from the left by the layout manager's full width.
 */
package com.syronix.ui.recycleview.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SlideInLeftAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Animator[] getAnimators(View view) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15078, new Class[]{View.class}, Animator[].class);
        if (proxyResult.isSupported) {
            return (Animator[]) proxyResult.result;
        }

        // getLayoutManager() must be non-null here. Negating the width starts the view one width
        // to the left, for example -1080 to 0 for a 1080 px layout, which moves an item at the
        // left edge fully out of view.
        int width = recyclerView.getLayoutManager().getWidth();
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -width, 0)};
    }
}
