/*
 * Adds nothing to DialogBuilder: the constructor hands the holder, activity and style straight
 * through, and T leaves the generic self type open for subclasses.
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;

/**
 * The base of the builders that other dialog kits add on {@link DialogUtil} (its style, size and
 * cancel settings, and the view customizer).
 */
public class BaseDialogBuilder<T extends BaseDialogBuilder> extends DialogBuilder<T> {

    public BaseDialogBuilder(DialogUtil paramsHolder, Activity activity, int style) {
        super(paramsHolder, activity, style);
    }
}
