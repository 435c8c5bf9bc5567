/*
 * Generic base for dialog builders that holds the shared cancel flags, background, type code,
 * activity, target dialog and a list of menu items. The self type T lets setItems return the
 * concrete subclass for chaining, while create here returns null, so only subclasses that override
 * it produce a dialog.
 */
package com.syronix.design.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.menu.api.MenuItem;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

import java.util.List;

public abstract class DialogBuilder<T extends DialogBuilder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected boolean cancelable = true;
    protected boolean canceledOnTouchOutside = true;
    protected Drawable background;
    protected int type;

    protected List<? extends MenuItem> items;

    protected Activity activity;
    protected CustomHeightBottomSheetDialog dialog;

    public DialogBuilder(Activity activity, CustomHeightBottomSheetDialog dialog,int type) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    /**
     * This cast is unchecked and is correct only when T is the subclass actually being built.
     */
    public T setItems(List<? extends MenuItem> items) {
        this.items = items;
        return (T) this;
    }

    public BottomSheetDialog create() {
        return null;
    }
}
