/*
 * The single method HeadImageDialogView calls on a cancel button click.
 */
package com.syronix.design.dialog.template.callback;

/** Told when the cancel button of a head image dialog is clicked. */
public interface HeadImageCallBack {
    void onCancel();
}
