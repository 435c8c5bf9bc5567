/*
 * A callback that receives the dialog, the pressed button's value and the entered text.
 */
package com.baidu.homework.dialog;

import android.content.DialogInterface;

/**
 * Told which button confirmed the dialog and what was typed (trimmed).
 */
public interface OnInputConfirmListener {
    void onInputConfirm(DialogInterface dialog, int which, String input);
}
