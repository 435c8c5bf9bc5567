package com.baidu.homework.common.ui.dialog;

/**
 * The dialogs' listener types under the name that the camera preview imports them by.
 */
public class DialogListeners {

    /** The two-button listener, as {@link DialogUtil.DialogButtonListener}. */
    public interface DialogButtonListener extends DialogUtil.DialogButtonListener {
    }
}
