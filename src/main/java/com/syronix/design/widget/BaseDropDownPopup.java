/*
 * Adds nothing to PopupWindow but this constructor, which takes a width and height in pixels or
 * layout constants.
 */
package com.syronix.design.widget;

import android.widget.PopupWindow;

/** The popup window that the kit's menus and tips show under their anchor. */
public class BaseDropDownPopup extends PopupWindow {

    public BaseDropDownPopup(int width, int height) {
        super(width, height);
    }
}
