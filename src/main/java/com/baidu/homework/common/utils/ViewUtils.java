/*
 * Two small view edits: detaching a view from its parent and growing its top padding.
 */
package com.baidu.homework.common.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /** Takes the view out of its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void addPaddingTop(View view, int padding) {
        // Adds to the current top padding, so two calls add twice: 10 plus 24 twice gives 58.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + padding, view.getPaddingRight(), view.getPaddingBottom());
    }
}
