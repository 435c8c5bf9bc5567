package com.baidu.homework.common.ui.dialog;

/** {@link DialogUtil} under the name that the account screens use. */
public class DialogHelper extends DialogUtil {
}
