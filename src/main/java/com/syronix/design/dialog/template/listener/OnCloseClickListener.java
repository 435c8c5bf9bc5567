/*
 * A no-argument callback that dialog owners implement to handle a close.
 */
package com.syronix.design.dialog.template.listener;

/**
 * Told when a design-kit dialog is closed by its close control (or cancelled).
 */
public interface OnCloseClickListener {
    void onCloseClick();
}
