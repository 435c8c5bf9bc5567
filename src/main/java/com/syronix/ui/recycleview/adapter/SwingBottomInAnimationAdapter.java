/*
 * Moves each bound item up from the bottom edge of the list to its decorated position.
 */
package com.syronix.ui.recycleview.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Extends the raw AnimatorAdapter type, so holder types are unchecked here.
 */
public class SwingBottomInAnimationAdapter extends AnimatorAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Animator[] getAnimators(View view) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15080, new Class[]{View.class}, Animator[].class);
        if (proxyResult.isSupported) {
            return (Animator[]) proxyResult.result;
        }

        // getDecoratedTop gives the item's top, including decoration insets, relative to the list.
        // Height minus that top is the distance to the bottom edge, for example 1200 - 300 = 900
        // px, so every item starts at the list's bottom whatever its row.
        float rawY = recyclerView.getLayoutManager().getDecoratedTop(view);
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", recyclerView.getHeight() - rawY , 0)};
    }
}
