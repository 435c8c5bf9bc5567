/*
 * Fixes the MenuView arguments at one column with no checkboxes and the last flag true, where
 * MoreMenuView passes false.
 */
package com.syronix.design.menu.view;

import android.content.Context;
import android.view.View;

/** A one-column list menu with one choice. */
public class SingleMenuView extends MenuView {

    public SingleMenuView(Context context, View anchorView) {
        super(context, 1, false, true);
    }
}
