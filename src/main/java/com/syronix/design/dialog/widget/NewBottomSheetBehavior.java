/*
 * Subclasses Material's BottomSheetBehavior without changing it, so a layout can name it and code
 * can fetch it in a typed way. The constructor with Context and AttributeSet is the one
 * CoordinatorLayout uses when a layout names the behavior; the no-argument one is for code. from
 * looks up the behavior from a view's CoordinatorLayout params.
 */
package com.syronix.design.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behavior that the design kit's BottomSheetDialog layout names for its sheet.
 */
public class NewBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public NewBottomSheetBehavior() {
    }

    public NewBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The behavior of view, which must be a coordinator child that names this behavior. */
    @SuppressWarnings("unchecked")
    public static <V extends View> NewBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view outside a CoordinatorLayout has no behavior slot, so the lookup fails at once
        // with IllegalArgumentException.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        // A plain BottomSheetBehavior, or none at all, also throws, so the unchecked cast below
        // only ever sees this class.
        if (!(behavior instanceof NewBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with NewBottomSheetBehavior");
        }
        return (NewBottomSheetBehavior<V>) behavior;
    }
}
