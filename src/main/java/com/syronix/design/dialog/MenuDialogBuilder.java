/*
 * Hands the activity, bottom sheet dialog and type unchanged to DialogBuilder, typed with itself
 * as the builder's parameter.
 */
package com.syronix.design.dialog;

import android.app.Activity;

import com.syronix.design.widget.CustomHeightBottomSheetDialog;

/** The type 9 menu dialog builder that DialogFactory hands out around its bottom sheet. */
public class MenuDialogBuilder extends DialogBuilder<MenuDialogBuilder> {

    public MenuDialogBuilder(Activity activity, CustomHeightBottomSheetDialog dialog, int type) {
        super(activity, dialog, type);
    }
}
