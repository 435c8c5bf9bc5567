package com.syronix.dialogs;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * An enum indicating the stacked button behavior.
 */
public enum StackingBehavior {
    /**
     * ADAPTIVE lies between always and never stacking the buttons.
     */
    ALWAYS,
    ADAPTIVE,
    NEVER;

    public static ChangeQuickRedirect changeQuickRedirect;
}
