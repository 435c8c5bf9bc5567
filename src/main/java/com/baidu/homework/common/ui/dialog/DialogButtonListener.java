package com.baidu.homework.common.ui.dialog;

/** {@link DialogUtil} under the name that the share and pay screens use. */
public class DialogButtonListener extends DialogUtil {
}
