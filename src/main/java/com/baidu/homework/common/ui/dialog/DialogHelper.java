package com.baidu.homework.common.ui.dialog;

/** {@link DialogUtil} under the name that the account screens use. */
public class DialogHelper extends DialogUtil {

    /** The button listener under this name, also for Kotlin callers, which don't see inherited member types. */
    public interface DialogButtonListener extends DialogUtil.DialogButtonListener {
    }
}
