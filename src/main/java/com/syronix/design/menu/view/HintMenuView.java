/*
 * Builds a single-column, single-choice MenuView, hides the dimmed layer and shows the arrow view
 * from the shared layout. setTipsTagOffset moves the arrow through its margins.
 */
package com.syronix.design.menu.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.syronix.design.R;
import com.syronix.design.widget.TrigonView;

/**
 * A small list menu under an arrow that points at its anchor, without the dimmed layer; the
 * arrow is moved in from the left and down by the tag offset.
 */
public class HintMenuView extends MenuView {
    private final TrigonView trigonView;

    public HintMenuView(Context context) {
        super(context, 1, false, true);
        layerLayout.setVisibility(GONE);
        trigonView = findViewById(R.id.uxc_menu_trigon);
        trigonView.setVisibility(VISIBLE);
    }

    public void setTipsTagOffset(int offsetX, int offsetY) {
        // The params are cast to LinearLayout params, so the arrow's parent in the layout must be
        // a LinearLayout; both offsets are pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) trigonView.getLayoutParams();
        params.leftMargin = offsetX;
        params.topMargin = offsetY;
        trigonView.setLayoutParams(params);
    }
}
