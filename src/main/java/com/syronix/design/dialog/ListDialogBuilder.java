/*
 * Passes the factory, activity and type straight to BaseDialogBuilder, with itself as the type
 * parameter, and adds nothing.
 */
package com.syronix.design.dialog;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.BaseDialogBuilder;

/**
 * The type 5 list dialog builder that DialogFactory hands out; it keeps the base builder's
 * settings.
 */
public class ListDialogBuilder extends BaseDialogBuilder<ListDialogBuilder> {

    public ListDialogBuilder(DialogFactory factory, Activity activity, int type) {
        super(factory, activity, type);
    }
}
