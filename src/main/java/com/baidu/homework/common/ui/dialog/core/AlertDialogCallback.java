/*
 * Turns the post-apply hook of DialogParams into onBind, which does nothing by default; a subclass
 * overrides onBind to change the built dialog views through the controller.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.view.View;

/**
 * Dialog params whose onBind runs once the dialog's views exist, after the other listeners, so a
 * caller can restyle them.
 */
public class AlertDialogCallback extends DialogParams {

    public void onBind(AlertController controller, View dialogView) {
    }

    @Override
    public void onPostApply(AlertController controller, View dialogView) {
        onBind(controller, dialogView);
    }
}
