/*
 * A TextView with no behaviour of its own. The three constructors only forward, so it can be made
 * in code or inflated from XML with attributes and a default style attribute.
 */
package com.baidu.homework.common.ui.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text button of the dialogs (the alert's button panel and the dialogs that reuse its look).
 */
public class CustomDialogButton extends TextView {

    public CustomDialogButton(Context context) {
        super(context);
    }

    public CustomDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
