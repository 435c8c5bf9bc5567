package com.syronix.dialogs;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * An enum indicating the action buttons of dialogs.
 */

public enum DialogAction {
    /**
     * Constant order fixes ordinal() values. Reordering changes them.
     */
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
    RIGHTICON;

    public static ChangeQuickRedirect changeQuickRedirect;
}
