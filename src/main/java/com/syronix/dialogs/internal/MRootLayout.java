/*
 * Sets only vertical orientation, which stacks MDialog's parts; padding and children come from
 * MDialog.
 */
package com.syronix.dialogs.internal;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The root of an MDialog: title, content or custom view, and the button row, top to bottom.
 */
public class MRootLayout extends LinearLayout {

    public MRootLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
