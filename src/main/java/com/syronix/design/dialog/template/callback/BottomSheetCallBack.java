/*
 * The single method BottomSheetView calls when its close button is clicked.
 */
package com.syronix.design.dialog.template.callback;

/** Told when the close button of a bottom sheet is clicked. */
public interface BottomSheetCallBack {
    void onClose();
}
