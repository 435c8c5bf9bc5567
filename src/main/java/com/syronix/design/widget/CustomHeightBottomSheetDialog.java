/*
 * The sizes are fixed at construction and applied in onCreate, after super has set up the sheet's
 * window.
 */
package com.syronix.design.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A material bottom sheet whose window is width (at most the screen's) by height, pinned to the
 * bottom of the screen; the sheet opens at its full height up to that size.
 */
public class CustomHeightBottomSheetDialog extends BottomSheetDialog {
    private final int width;
    private final int height;

    public CustomHeightBottomSheetDialog(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so these sizes replace the dialog's own; only the width is
        // clamped, so 1200 px asked on a 1080 px screen gives 1080.
        getWindow().setLayout(Math.min(width, DensityUtils.getScreenWidth()), height);
        getWindow().setGravity(Gravity.BOTTOM);
        // The height is not clamped, so a value taller than the screen goes unchanged to both the
        // window and the peek height.
        getBehavior().setPeekHeight(height);
    }
}
