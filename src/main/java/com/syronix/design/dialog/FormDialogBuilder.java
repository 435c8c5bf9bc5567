/*
 * Passes the activity, bottom sheet dialog and type straight to DialogBuilder, with itself as
 * DialogBuilder's type parameter.
 */
package com.syronix.design.dialog;

import android.app.Activity;

import com.syronix.design.widget.CustomHeightBottomSheetDialog;

/** The type 10 form dialog builder that DialogFactory hands out around its bottom sheet. */
public class FormDialogBuilder extends DialogBuilder<FormDialogBuilder> {

    public FormDialogBuilder(Activity activity, CustomHeightBottomSheetDialog dialog, int type) {
        super(activity, dialog, type);
    }
}
