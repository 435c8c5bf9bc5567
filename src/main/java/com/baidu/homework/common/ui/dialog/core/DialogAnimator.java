/*
 * Plays a single entrance animation on a dialog view; DialogParams.apply calls it when its animate
 * flag is set. The work is posted to the view, so it runs later from the view's message queue
 * rather than inside apply.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void animateEntrance(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 3992, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fade in and scale up the view on its next frame
        view.post(new Runnable() {
            // Each anonymous class carries its own static hook, separate from the outer class's
            // hook.
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3993, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PropertyValuesHolder aValues = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1.0f);
                // Scale overshoots, 0.5 to 0.97, back to 0.94, then 1.0, while alpha goes 0.5 to 1
                // over 300 ms.
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 0.97f, 0.94f, 1.0f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 0.97f, 0.94f, 1.0f);

                // One animator drives alpha and both scales together, so they share the same
                // timing. The four scale values act as keyframes at fractions 0, 1/3, 2/3 and 1 of
                // the run.
                ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, aValues, scaleX, scaleY);

                anim.setDuration(300).start();
            }
        });
    }
}
