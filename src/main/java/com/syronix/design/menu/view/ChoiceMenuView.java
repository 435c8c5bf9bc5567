/*
 * Builds a MenuView in multiple choice mode, so each click toggles one item's selection.
 */
package com.syronix.design.menu.view;

import android.content.Context;
import android.view.View;

/** A grid menu where each click toggles an item. */
public class ChoiceMenuView extends MenuView {

    public ChoiceMenuView(Context context, int columns, boolean showCheckbox, View anchorView) {
        super(context, columns, showCheckbox, false);
    }
}
