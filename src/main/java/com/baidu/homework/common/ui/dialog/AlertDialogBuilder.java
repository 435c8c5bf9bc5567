/*
 * Renames the message dialog builder's setters for the callers of attach. The body text goes to
 * setContentMessage, the left text to the parent's own setMessage (this class's override is
 * skipped), and the right text to setPositiveButton. An AlertDialogCallback becomes the view
 * customizer.
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.core.AlertDialogCallback;

/**
 * The message dialog under the names that {@link DialogUtil#attach} callers use: setMessage is
 * the body, setLeftText and setRightText the buttons.
 */
public class AlertDialogBuilder extends MessageDialogBuilder {

    public AlertDialogBuilder(DialogUtil paramsHolder, Activity activity) {
        // Style 1 is the same style that DialogUtil.messageDialog passes.
        super(paramsHolder, activity, 1);
    }

    @Override
    public MessageDialogBuilder setMessage(CharSequence message) {
        return setContentMessage(message);
    }

    public MessageDialogBuilder setLeftText(CharSequence text) {
        return super.setMessage(text);
    }

    public MessageDialogBuilder setRightText(CharSequence text) {
        return setPositiveButton(text);
    }

    public MessageDialogBuilder setCallback(AlertDialogCallback callback) {
        return setViewCustomizer(callback);
    }
}
